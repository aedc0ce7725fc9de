/*
 * Wraps a login Single with ban handling built from LoginResultHandler modes: an error is counted,
 * then mapped to a restriction error, and a success clears the ban. run lets callers refuse up
 * front by throwing PepperError while the stored lift date is still ahead.
 */
package app.checkin

import com.dorvono.peppersdk.model.error.PepperError
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.Action
import java.util.Date

class BanCheckTransformer(private val antiFraudManager: BanManager) : SingleTransformer<Any, Any>, Action {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        val failureCounter = LoginResultHandler(antiFraudManager, 1)
        val restrictionMapper = LoginResultHandler(antiFraudManager, 2)
        val banClearer = LoginResultHandler(antiFraudManager, 3)
        // doOnError runs before onErrorResumeNext, so the fail count and lift time are already
        // stored when the mapping checks them. The default branch that mode 3 reaches casts the
        // success value to UserLoginResponse.
        return upstream.doOnError { failureCounter(it) }
            .onErrorResumeNext { restrictionMapper(it) as SingleSource<Any> }
            .doOnSuccess(DelegatingCallback(0, banClearer))
    }

    override fun run() {
        val liftDate = antiFraudManager.banLiftDate
        if (liftDate != null && liftDate.after(Date())) {
            throw PepperError(antiFraudManager.banMessage)
        }
    }
}
