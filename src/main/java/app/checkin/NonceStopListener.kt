package app.checkin

import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse

/**
 * Told when the stamp nonce is no longer needed, with the last nonce fetched (null when none
 * came); StampNonceRefresher stops polling then.
 */
fun interface NonceStopListener {
    fun onStop(stampNonce: CreateStampNonceResponse?)
}
