package app.location

import app.checkin.LocationProvider
import app.checkin.TipManager
import app.gpay.GooglePayManager
import io.reactivex.functions.Action
import io.reactivex.functions.Cancellable

/**
 * The clean-up run when a pending request ends or its subscriber goes away, told apart by [kind]:
 * - 1: the location-settings resolution; the provider forgets its pending emitter, so the next
 *   settings check is not rejected;
 * - 5: the Google Pay sheet; the manager forgets its pending emitter;
 * - 23: the tip tenant type applied while the checkout listens (TipManager.applyTenantType) is
 *   cleared.
 */
class CleanupAction(private val kind: Int, private val target: Any) : Cancellable, Action {

    override fun cancel() = run()

    override fun run() {
        when (kind) {
            1 -> (target as LocationProvider).pendingEmitter = null
            5 -> (target as GooglePayManager).pendingEmitter = null
            else -> (target as TipManager).tipTenantType = null
        }
    }
}
