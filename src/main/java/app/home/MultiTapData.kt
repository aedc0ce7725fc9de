package app.home

import app.logging.ErrorLogger

/**
 * Callbacks on the home activity's presenter (FcmTokenSyncer), by kind: 1 logs why a deep link's
 * referral code could not be applied (the failure itself is recorded by MainActivityActions(3)).
 */
class MultiTapData(val presenter: FcmTokenSyncer, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> ErrorLogger.log(p1 as Throwable, "Applying the referral code failed")
        }
        return Unit
    }
}
