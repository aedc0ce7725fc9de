package app.credential.secondary

import analytics.Analytics
import com.elnono.payments.base.payment_method_manager.PaymentMethodManager
import io.reactivex.Single

/**
 * Analytics of adding a payment method (the app's roles of the R8-merged ActionFunction's
 * kinds 10 and 11): [PaymentMethodAdded] logs the success; [PaymentMethodAddFailed] logs the
 * failure with its message and fails on, a NoSuchElementException (nothing was picked) as a
 * cancel error, any other error unchanged.
 */
class PaymentMethodAdded : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = Analytics.logEvent("Payment_Method_Add_Success")
}

class PaymentMethodAddFailed : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = (p as Throwable).let { err ->
        Analytics.logEvent("Payment_Method_Add_Failed", "Error" to err.message)
        if (err is NoSuchElementException) Single.error<Any>(
            PaymentMethodManager.CanceledError()
        ) else Single.error<Any>(err)
    }
}

/** Logs a failed removal of the payment method with its message (ActionFunction's kind 12). */
class PaymentMethodRemoveFailed : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = Analytics.logEvent(
        "Payment_Method_Remove_Failed",
        "Error" to ((p as Throwable).message ?: "Error")
    )
}
