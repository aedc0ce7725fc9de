package app.credentials

import com.elnono.tenants.tenantname.commons.journeys.checkout.mvp.BaseCheckoutContract
import io.reactivex.Completable

/**
 * The checkout's condition checks (the app's roles of the R8-merged MultiFunction's kinds 27 and
 * 29) and its ignored module-load error (kind 18).
 */

/** True means the amount is above the limit and fails the checkout; false lets it go on (kind 27). */
class TransactionLimitCheck : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? =
        if (o as Boolean) {
            Completable.error(BaseCheckoutContract.CheckoutConditionError.TransactionAmountTooHigh())
        } else {
            Completable.complete()
        }
}

/** True lets the checkout go on; false fails it so the tip is asked for first (kind 29). */
class TipUpdateCheck : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? =
        if (o as Boolean) {
            Completable.complete()
        } else {
            Completable.error(BaseCheckoutContract.CheckoutConditionError.TipUpdateRequested())
        }
}

/** A failed load of the screen's modules is ignored; the screen keeps what it shows (kind 18). */
class IgnoredModuleError : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = Unit
}
