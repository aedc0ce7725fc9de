package app.ui.insets

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View

import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.analytics.AnalyticsTracker

import app.color.DoubleTransform

import app.components.DependencyContainer

import app.encoding.EncoderHolder

import app.events.EventCallback

import app.handlers.ResultHandler

import app.idling.IdlingScope

import app.priority.PriorityMapper

import app.registry.InstanceFactory

import app.reports.ReportEvent

import app.response.FlingRunnable
import app.response.ResponseCodeSource

import app.retry.RetryDelay
import app.retry.RetryMapper

import app.settings.Settings

import app.tasks.FailureListener
import app.tasks.TaskCallback

import app.transport.ContextFactory

import app.util2.ErrorMapper

import app.versioning.LambdaAdapter

import com.google.android.material.textfield.z_2
import com.google.firebase.perf.FirebasePerfRegistrar

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

// One shared implementation; index selects which behaviour each callback has.
class MultiRouteHandler(@JvmField val index: Int) : SingleTransformer<Any, Any>, CompletableTransformer,
    OnApplyWindowInsetsListener, ResponseCodeSource, InstanceFactory, FailureListener, Action,
    EventCallback, Function<Any?, Any?>, MaybeTransformer<Any, Any>, z_2, TaskCallback, Consumer<Any?>,
    DoubleTransform, ResultHandler {

    /**
     * The settings argument is unused; index 18 takes every else branch, such as the top-inset
     * padding and the context query.
     */
    constructor(settings: Settings) : this(18)

    private fun doNothing() {}

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        when (index) {
            2 -> {
                val bottom = insets.getInsets(10).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                // The applied type is zeroed in the returned insets, so child views do not pad for
                // it a second time.
                val builder = WindowInsetsCompat.Builder(insets)
                builder.setInsets(10, Insets.NONE)
                return builder.build()
            }

            else -> {
                val top = insets.getInsets(1).top
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                val builder = WindowInsetsCompat.Builder(insets)
                builder.setInsets(1, Insets.NONE)
                return builder.build()
            }
        }
    }

    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        when (this.index) {
            0 -> {
                // Subscribes on the IO scheduler and delivers on the main thread. Errors are
                // replaced by the mapped fallback rather than reaching the subscriber.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(LambdaAdapter(13, ErrorMapper(9)))
            }
        }
        return upstream
    }

    override fun accept(o: Any?) {
        // A non-null value that is not a Throwable throws ClassCastException; null passes.
        o as Throwable?
    }

    override fun apply(o: Any?): Any? {
        when (this.index) {
            7 -> {
                val event = o as ReportEvent?
                val encoder = EncoderHolder.encoder
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(event, stream)
                } catch (e: IOException) {
                }
                return stream.toByteArray()
            }

            11 -> {
                val flowable = o as Flowable<Any>
                return flowable.flatMap(RetryMapper(4, RetryDelay(1)))
            }

            else -> {
                // The join keeps only contexts that have at least one event; distinct stops a
                // context with many events from appearing once per event.
                val cursor = (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                val list = ArrayList<Any?>()
                try {
                    while (cursor.moveToNext()) {
                        val builder = ContextFactory.newBuilder()
                        builder.setBackendName(cursor.getString(1))
                        builder.priority = PriorityMapper.fromValue(cursor.getInt(2))
                        val string = cursor.getString(3)
                        builder.extras =
                            if (string == null) null else Base64.decode(string, 0)
                        list.add(builder.build())
                    }
                } finally {
                    // Closes the cursor even when a row fails to build.
                    cursor.close()
                }
                return list
            }
        }
    }

    override fun create(container: DependencyContainer?): Any? = FirebasePerfRegistrar.a(container)

    override fun apply(upstream: Completable): CompletableSource {
        when (this.index) {
            1 -> {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(LambdaAdapter(14, ErrorMapper(10)))
            }
        }
        return upstream
    }

    override fun apply(upstream: Maybe<Any>): MaybeSource<Any> {
        return upstream
    }

    override fun onFailure(e: Exception?) {
    }

    override fun apply(d: Double): Double {
        when (this.index) {
            // sRGB: linear to encoded
            22 -> {
                var magnitude = if (d < 0.0) -d else d
                val slope: Double
                // Standard sRGB encoding with sign mirrored: at or above the linear threshold,
                // (|d|^(1/2.4) - 0.055/1.055) / (1/1.055); below it, |d| * 12.92. For example, 0.5
                // gives about 0.735, and -0.5 gives about -0.735.
                if (magnitude >= 0.0031308049535603718) {
                    magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
                    slope = 0.9478672985781991
                } else {
                    slope = 0.07739938080495357
                }
                // copySign restores the input's sign, so negative and out-of-range values pass
                // through symmetrically instead of producing NaN from pow.
                return Math.copySign(magnitude / slope, d)
            }

            // sRGB: encoded to linear
            23 -> {
                // Inverse of index 22, with the 0.04045 encoded threshold. For example, 0.735
                // gives about 0.5; below the threshold the value is divided by 12.92.
                val magnitude = if (d < 0.0) -d else d
                return Math.copySign(
                    if (magnitude >= 0.04045) Math.pow(
                        0.9478672985781991 * magnitude + 0.05213270142180095,
                        2.4
                    ) else magnitude * 0.07739938080495357,
                    d
                )
            }
        }
        return d
    }

    override fun responseCode(status: FlingRunnable?): Any = when (index) {
        // Only index 4 yields 403; every other index yields -1.
        4 -> 403
        else -> -1
    }

    override fun run() {
        when (index) {
            8 -> {
                AnalyticsTracker.logEvent("Referral_Code_Redeemed")
            }

            10 -> {
                // A negative result means more decrements than increments. The counter is left
                // negative when the exception is thrown.
                if ((IdlingScope.instance.counter as AtomicInteger).decrementAndGet() < 0) {
                    throw IllegalArgumentException("Counter has been corrupted!")
                }
            }

            12 -> {
                if ((IdlingScope.instance.counter as AtomicInteger).decrementAndGet() < 0) {
                    throw IllegalArgumentException("Counter has been corrupted!")
                }
            }

            19 -> {
                AnalyticsTracker.logEvent("Forgot_Password_Success")
            }

            20 -> {
            }

            else -> {
                AnalyticsTracker.logEvent("Referral_Code_Redeemed")
            }
        }
    }
}
