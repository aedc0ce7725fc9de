/*
 * Routes several unrelated callbacks through one class, because it implements RxJava's Action,
 * Function and Consumer, an AndroidX window-insets listener and a Play services failure listener
 * at once. The kind passed at construction is fixed for the object's life and picks the branch
 * each callback takes. The Function branches turn throwables into state values, return empty
 * defaults, or pass a Retrofit Response on or fail it by HTTP status. The Action branches log
 * analytics events, and failures go to ErrorLogger.
 */
package app.callbacks


import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import retrofit2.Response


import android.view.View

import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.elnono.base.data.errors.NoInternetException
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse

import app.core.FailedState

import app.anchor.ErrorState
import app.disposal.Optional2
import app.analytics.AnalyticsTracker
import app.logging.ErrorLogger
import app.network.ApiErrorHandler
import app.network.ResponseErrors

import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.nio.charset.Charset

import com.google.android.gms.tasks.OnFailureListener


// Several small callbacks merged into one class; [kind] selects which one runs.
class CallbackDispatcher(val kind: Int) :
    Action,
    OnApplyWindowInsetsListener, Function<Any, Any>,
    Consumer<Any>,
    OnFailureListener {

    /**
     * The owner argument is dropped and only kind is kept, so both constructors build the same
     * object.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * Kind 14 ignores the view and returns WindowInsetsCompat.CONSUMED in place of the given insets.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            14 -> return WindowInsetsCompat.CONSUMED
            else -> {
                // Only the top and bottom padding change, taken from top and bottom; the view's own left
                // and right padding are kept.
                val insetValues = insets.getInsets(11)
                val paddingLeft = view.paddingLeft
                val paddingRight = view.paddingRight
                view.setPadding(paddingLeft, insetValues.top, paddingRight, insetValues.bottom)
                // Returning the insets as given, not CONSUMED as kind 14 does, leaves them for any
                // further insets dispatch.
                return insets
            }
        }
    }

    fun a() {
        BootActivity.bootFlag
    }

    override fun accept(value: Any?) {


        // Each branch only casts the value, so a value of another type throws ClassCastException.
        when (kind) {
            22 -> {
                val throwable = value as Throwable
                return
            }

            23 -> {
                val throwable = value as Throwable
                return
            }

            else -> {
                val createStampNonceResponse = value as CreateStampNonceResponse
                return
            }
        }
    }

    override fun apply(value: Any): Any? {
        when (kind) {
            // The error step of a request (onErrorResumeNext): a failed HTTP answer goes on as the
            // backend's error, any other error unchanged.
            9 -> return Single.error<Any>(ApiErrorHandler.toRestError(value as Throwable))

            15 -> {
                // Kinds 15 and 21 are identical: the throwable becomes a FailedState value.
                val throwable = value as Throwable;return FailedState(throwable)
            }

            16 -> {
                // This is app.anchor.ErrorState, a different type from the
                // app.versioning.ErrorState returned by kind 28.
                val throwable = value as Throwable;return ErrorState(throwable)
            }

            // Kinds 18, 19 and 26 ignore their input: a new mutable list, an Optional2 holding
            // null, and an immutable empty list.
            18 -> return mutableListOf<String>()

            19 -> return Optional2(null)

            21 -> {
                val throwable = value as Throwable;return FailedState(throwable)
            }

            26 -> return emptyList<Any?>()
            28 -> {
                val throwable = value as Throwable
                // Only NoInternetException stays an error, so a server failure during the check is
                // reported as UpToDateResult.
                return if (throwable is NoInternetException) {
                    app.versioning.ErrorState(
                        throwable
                    )
                } else {
                    app.versioning.UpToDateResult
                }
            }

            else -> {
                // For example, 204 passes as Single.just, while 304 or 404 becomes Single.error
                // built by ResponseErrors.fromResponse.
                val response = value as Response<*>
                val statusCode = response.code()
                return if (statusCode in 200..299) {
                    Single.just(response)
                } else {
                    Single.error(ResponseErrors.fromResponse(response))
                }
            }
        }

    }

    override fun run() {
        when (kind) {
            // CardManager.removeCard uses kind 6 for a completed removal, and every other kind
            // logs the check-out event.
            6 -> {
                AnalyticsTracker.logEvent("Payment_Method_Remove_Success")
                return
            }

            else -> {
                AnalyticsTracker.logEvent("User_Checked_Out")
                return
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // The exception is only logged, with a null second argument, and is not rethrown.
        ErrorLogger.log(exception, null)
    }
}
