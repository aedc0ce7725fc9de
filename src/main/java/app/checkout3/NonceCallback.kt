package app.checkout3

import app.nonce.UuidNonceProvider
import java.io.IOException

/**
 * Settles the request nonce (`x-pepper-req-nonce`) of an order request once it ends: [kind] 0
 * on success, any other kind on error. After a success the next request is a new order, so it
 * gets a new nonce. After an error the nonce is kept only when the request may have reached the
 * server (a network failure), so that retrying it cannot place the order twice; a rejected
 * request gets a new one.
 */
class NonceCallback(val nonce: UuidNonceProvider, val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> nonce.refreshNonce()
            else -> if (result !is IOException) nonce.refreshNonce()
        }
    }
}
