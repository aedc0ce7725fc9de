/*
 * Runs one step of stamp nonce refreshing on a StampNonceRefresher, picked by caseIndex. Case 0
 * stores a new nonce response with the current time. Case 1 maps a Long tick to the refresher's
 * nonceSingle. Any other case marks refreshing as true when handed a Disposable.
 */
package app.checkin

import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse
import io.reactivex.disposables.Disposable

class StampNonceHandler(private val stampNonceRefresher: StampNonceRefresher, private val caseIndex: Int) : (Any) -> Any? {
    override fun invoke(param: Any): Any? {
        when (caseIndex) {
            0 -> {
                param as CreateStampNonceResponse
                stampNonceRefresher.nonceResponse = param
                stampNonceRefresher.lastRefreshTime = System.currentTimeMillis()
                return Unit
            }
            1 -> {
                param as Long
                return stampNonceRefresher.nonceSingle
            }
            else -> {
                param as Disposable
                stampNonceRefresher.refreshing = true
                return Unit
            }
        }
    }
}
