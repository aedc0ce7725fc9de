/*
 * Bundles several unrelated callbacks into one class, and the constructor's index picks which
 * behaviour each callback runs. The Rx transformers either move a Single (index 0) or a
 * Completable (index 1) onto the io scheduler with main-thread delivery and mapped errors, or
 * return the stream unchanged. The insets listener turns one edge of the insets into padding.
 * run() logs an analytics event or decrements the shared IdlingScope counter.
 */
package app.ui.insets

import android.view.View

import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.analytics.AnalyticsTracker

import app.idling.IdlingScope

import app.retry.RetryDelay
import app.retry.RetryMapper

import app.util2.ErrorMapper

import app.versioning.LambdaAdapter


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

import java.util.concurrent.atomic.AtomicInteger
import org.reactivestreams.Publisher

// One shared implementation; index selects which behaviour each callback has.
// The kinds R8 merged in from Firebase's, Material's and Compose's internals (response codes,
// component factories, transport contexts, event encoding, colour transfer functions) are left
// out: nothing in the app builds them.
class MultiRouteHandler(@JvmField val index: Int) : SingleTransformer<Any, Any>, CompletableTransformer,
    OnApplyWindowInsetsListener, Action, Function<Flowable<Throwable>, Publisher<*>>, MaybeTransformer<Any, Any>, Consumer<Any?> {

    /**
     * The argument is ignored and the index is always 18, which takes the default branches:
     * top-edge padding here and a Referral_Code_Redeemed event from run().
     */
    constructor(settings: Any) : this(18)

    private fun doNothing() {}

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        when (index) {
            2 -> {
                // Index 2 uses the bottom of type mask 10 as bottom padding and keeps the other
                // edges, so a bottom inset of 48 px gives a bottom padding of 48.
                val bottom = insets.getInsets(10).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                // The returned copy has those types set to zero, so views dispatched after this
                // one do not apply the same space again.
                val builder = WindowInsetsCompat.Builder(insets)
                builder.setInsets(10, Insets.NONE)
                return builder.build()
            }

            else -> {
                // Every other index does the same for the top edge of type mask 1.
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
                // Index 0 subscribes on the io pool, delivers on the main thread, and replaces an
                // error with the Single that LambdaAdapter(13, ErrorMapper(9)) returns for it.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(LambdaAdapter(13, ErrorMapper(9)) as Function<Throwable, SingleSource<Any>>)
            }
        }
        return upstream
    }

    override fun accept(o: Any?) {
        // Nothing happens beyond the cast: null or a Throwable passes, and any other value throws
        // ClassCastException.
        o as Throwable?
    }

    override fun apply(o: Flowable<Throwable>): Publisher<*> {
        // Only index 11 is built for this: retryWhen's handler of the error flowable.
        val flowable = o as Flowable<Any>
        // The index is not checked here, and each error item is flatMapped through RetryMapper(4,
        // RetryDelay(1)).
        return flowable.flatMap(RetryMapper(4, RetryDelay(1)))
    }

    override fun apply(upstream: Completable): CompletableSource {
        when (this.index) {
            1 -> {
                // Index 1 mirrors the Single case for Completable, with errors handled by
                // LambdaAdapter(14, ErrorMapper(10)).
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(LambdaAdapter(14, ErrorMapper(10)) as Function<Throwable, CompletableSource>)
            }
        }
        return upstream
    }

    override fun apply(upstream: Maybe<Any>): MaybeSource<Any> {
        // A Maybe passes through unchanged for every index.
        return upstream
    }

    override fun run() {
        when (index) {
            8 -> {
                AnalyticsTracker.logEvent("Referral_Code_Redeemed")
            }

            10 -> {
                // Indexes 10 and 12 each lower the shared counter by one, and the decrement stays
                // applied even when the result below zero throws.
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

            // Index 20 does nothing, and any index without a branch, such as 18, logs the same
            // event as index 8.
            20 -> {
            }

            else -> {
                AnalyticsTracker.logEvent("Referral_Code_Redeemed")
            }
        }
    }
}
