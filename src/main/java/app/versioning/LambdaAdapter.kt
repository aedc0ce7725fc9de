/*
 * Wraps one target object so it can be passed as an RxJava Consumer, Action or Function, or as a
 * Play services Task Continuation. For accept, apply and run, the mode fixed at construction
 * chooses what the target is cast to and which call is made. A mode that does not match the
 * target's real type fails with a ClassCastException at call time. The then method ignores both
 * mode and target: it unpacks a finished Task's Bundle into a string or throws.
 */
package app.versioning

import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.action.ActionHandler
import app.checkin.DispatchingCallback
import app.checkin.ResultMapper
import app.checkout2.OrderActionFunction
import app.fragment2.UserResultHandler
import app.markdown3.MarkdownCallback
import app.pepper.about.AboutFragment
import app.ui.paymentmethod.PaymentMethodCallbacks
import app.ui.paymentmethod.RegisteredPaymentMethodViewModel
import com.google.android.gms.tasks.RuntimeExecutionException
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.CancellationException
import com.google.android.gms.tasks.Task

class LambdaAdapter(private val mode: Int, private val target: Any) :
    Consumer<Any>, Action, Function<Any, Any>, com.google.android.gms.tasks.Continuation<Any?, Any?> {

    /**
     * Modes 0 and 6–12 cast the target to a named callback type. All other modes invoke it as a
     * plain one-argument function and discard the result.
     */
    override fun accept(p0: Any) {
        when (mode) {
            0 -> (target as VersionCheckFunction).invoke(p0)
            6, 7, 8, 10, 11, 12 -> (target as MarkdownCallback).invoke(p0)
            // PaymentMethodCallbacks, or the about screen's AboutCallback showing the loader.
            15, 16, 18 -> (target as (Any?) -> Any?).invoke(p0)
            // UserResultHandler, and the presenter, binding and error callbacks of the screens.
            else -> (target as (Any?) -> Any?).invoke(p0)
        }
    }

    /**
     * Modes 2, 3, 4, 9, 13, 14 and 15 return whatever the target returns.
     */
    override fun apply(t: Any): Any? {
        return when (mode) {
            2 -> (target as ActionHandler).invoke(t)
            3 -> (target as (Any?) -> Any?).invoke(t)
            4 -> (target as OrderActionFunction).invoke(t)
            9 -> (target as MarkdownCallback).invoke(t)
            // The error fallbacks of onErrorResumeNext: ResultMapper, ErrorMapper, DispatchingCallback.
            13, 14 -> (target as (Any?) -> Any?).invoke(t)
            // The about screen renders the loaded text.
            15 -> (target as (Any?) -> Any?).invoke(t)
            else -> {
                (target as ResultMapper).invoke(t)
                // Any other mode calls the target as a ResultMapper for its side effects only, and
                // always returns an empty list.
                emptyList<Any>()
            }
        }
    }

    @Throws(IOException::class)
    override fun then(p0: Task<Any?>): Any? {
        // Checks run in a fixed order. The task must be complete, or check() throws
        // IllegalStateException. A cancelled task throws CancellationException. An IOException is
        // rethrown unchanged, while any other exception is wrapped in RuntimeExecutionException.
        // Only then is the result read.
        val result = synchronized(p0) {
            check(p0.isComplete) { "Task is not yet complete" }
            if (p0.isCanceled) {
                throw CancellationException("Task is already canceled.")
            }
            if (IOException::class.java.isInstance(p0.exception)) {
                throw IOException::class.java.cast(p0.exception)
            }
            val exception = p0.exception
            if (exception != null) {
                throw RuntimeExecutionException(exception)
            }
            p0.result
        }
        val bundle = result as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Keys are tried in order. A bundle holding both registration_id and unregistered returns
        // the registration_id value.
        val registrationId = bundle.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered = bundle.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = bundle.getString("error")
        // The error value "RST" becomes INSTANCE_ID_RESET. Any other non-null error string becomes
        // the IOException message as it is.
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // A bundle with none of the three keys is logged with a stack trace, then reported like a
        // missing bundle.
        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    /**
     * Mode 1 turns the checker's flag back on and mode 17 hides the loader. Every other mode sets
     * the cards value to null.
     */
    override fun run() {
        when (mode) {
            1 -> (target as VersionChecker).checking.set(true)
            // The about screen hides its loader once the text is shown or failed.
            17 -> (target as AboutFragment).toggleLoading(false)
            else -> (target as RegisteredPaymentMethodViewModel).cards.value = null
        }
    }
}
