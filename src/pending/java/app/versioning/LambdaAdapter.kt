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
import app.retry.RetryTimerFunction
import app.ui.paymentmethod.PaymentMethodCallbacks
import app.ui.paymentmethod.RegisteredPaymentMethodViewModel
import com.google.android.gms.tasks.RuntimeExecutionException
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.CancellationException
import com.google.android.gms.tasks.Task

/**
 * The mode decides which type the target is cast to and called as; a mode paired with another
 * target type fails with ClassCastException.
 */
class LambdaAdapter(private val mode: Int, private val target: Any) :
    Consumer<Any>, Action, Function<Any, Any>, com.google.android.gms.tasks.Continuation<Any?, Any?>, com.google.android.gms.tasks.OnCompleteListener<Any?> {

    fun scale(value: Float): Float = (target as Z0.m_2).k.a() * value

    override fun accept(p0: Any) {
        when (mode) {
            0 -> (target as VersionCheckFunction).invoke(p0)
            6, 7, 8, 10, 11, 12 -> (target as MarkdownCallback).invoke(p0)
            15, 16, 18 -> (target as PaymentMethodCallbacks).invoke(p0)
            else -> (target as UserResultHandler).invoke(p0)
        }
    }

    override fun apply(t: Any): Any? {
        return when (mode) {
            2 -> (target as ActionHandler).invoke(t)
            3 -> (target as DispatchingCallback).invoke(t)
            4 -> (target as OrderActionFunction).invoke(t)
            5 -> (target as RetryTimerFunction).invoke(t)
            9 -> (target as MarkdownCallback).invoke(t)
            13, 14 -> (target as ResultMapper).invoke(t)
            else -> {
                (target as ResultMapper).invoke(t)
                emptyList<Any>()
            }
        }
    }

    @Throws(IOException::class)
    override fun then(p0: Task<Any?>): Any? {
        // Checks run in this order under the task's lock: cancellation, an IOException rethrown
        // unchanged, any other failure wrapped, then the result.
        val result = synchronized(p0.a) {
            A4.F_2.k("Task is not yet complete", p0.c)
            if (p0.d) {
                throw CancellationException("Task is already canceled.")
            }
            if (IOException::class.java.isInstance(p0.f)) {
                throw IOException::class.java.cast(p0.f)
            }
            val exception = p0.f
            if (exception != null) {
                throw RuntimeExecutionException(exception)
            }
            p0.e
        }
        // Keys are tried in order: registration_id, then unregistered, then error.
        val bundle = result as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        val registrationId = bundle.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered = bundle.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = bundle.getString("error")
        // An error of "RST" is reported as INSTANCE_ID_RESET; any other error text becomes the
        // exception message.
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // The new Throwable adds a stack trace to the log line before the generic failure is
        // thrown.
        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun onComplete(p0: Task<Any?>) {
        when (mode) {
            28 -> Z6.B_2.b(target as Intent)
            else -> (target as Z6.E_2).b.d(null)
        }
    }

    override fun run() {
        when (mode) {
            // Mode 1 turns checking back on; every other mode clears the view model's cards.
            1 -> (target as VersionChecker).checking.set(true)
            else -> (target as RegisteredPaymentMethodViewModel).cards.l(null)
        }
    }
}
