package app.nonce

import app.tasks2.ServiceFactory
import com.dorvono.peppersdk.utils.NonceHeaderProvider
import java.util.UUID

/**
 * Nonce header provider that uses a random UUID as nonce.
 */
class UuidNonceProvider : NonceHeaderProvider(ServiceFactory(6)) {
    /**
     * Synchronized so two concurrent refreshes never run set at the same time.
     */
    @Synchronized
    fun refreshNonce() {
        set(UUID.randomUUID().toString())
    }
}
