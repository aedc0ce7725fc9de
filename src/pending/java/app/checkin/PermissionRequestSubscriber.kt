/*
 * Builds the body of a Single for a runtime permission request. The emitter is queued on the
 * requester with its permission set, then the system request starts with the given request code.
 * Disposal runs PermissionCancellable with this emitter.
 */
package app.checkin

import androidx.core.app.ActivityCompat
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class PermissionRequestSubscriber(private val manager: PermissionRequester,
                             private val permissions: Set<String>, private val requestCode: Int): SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // The entry is queued before the system request starts, so the requester already holds
        // this emitter when a result comes back.
        manager.pendingRequests.add(Pair(permissions, emitter))
        ActivityCompat.requestPermissions(
            manager.activity, permissions.toTypedArray(), requestCode
        )
        emitter.setCancellable(PermissionCancellable(manager, 1, emitter))
    }
}
