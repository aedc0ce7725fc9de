package app.storage

import io.reactivex.functions.Action

/**
 * The repository's steps run when a call completes; [kind] picks one.
 */
class SdkHelperAction(
    @JvmField val target: AppRepository,
    @JvmField val kind: Int
) : Action {

    override fun run() {
        when (kind) {
            // The saved card was deleted, so it is no longer the stored payment method.
            0 -> target.storageHelper.setPaymentMethod(null)
            // The user left the tab, which is then no longer their current order.
            4 -> target.cacheOrder(null)
            else -> throw IllegalArgumentException("Unknown SdkHelperAction kind $kind")
        }
    }
}
