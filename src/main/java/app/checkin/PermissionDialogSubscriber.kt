/*
 * Builds the body of a Completable that shows one of two permission dialogs and ends according to
 * the user's choice. Kind 0 shows a dialog that leads to settings, with dismiss and cancel
 * listeners. The other kind shows a rationale dialog that only its buttons can close. Both use the
 * requester's dialogShowing flag to allow one dialog at a time, and both tie the dialog to the
 * emitter so disposal runs a cancellable on it.
 */
package app.checkin

import androidx.appcompat.app.AlertDialog
import app.R
import app.util.MutableFlag
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.checkin.PermissionRequester.PermissionRequestCanceledException
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class PermissionDialogSubscriber(private val manager: PermissionRequester, private val titleAndMessage: Pair<String, String>, private val kind: Int) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            0 -> {
                val (title, message) = titleAndMessage
                // One emitter callback is shared by the dismiss and cancel listeners.
                val callback = EmitterCallback(emitter, 2)
                val dialog: AlertDialog?
                // Only one permission dialog may be shown at a time
                if (manager.dialogShowing.compareAndSet(false, true)) {
                    // A fresh flag for this dialog only, passed to both the dismiss and cancel
                    // listeners.
                    val dismissed = MutableFlag(false)
                    val context = manager.activity
                    dialog = MaterialAlertDialogBuilder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(context.getString(R.string.settings), PermissionDialogClickListener(manager, 0))
                        .setNegativeButton(R.string.cancel, PermissionDialogClickListener(manager, 1))
                        .setOnDismissListener(PermissionDialogDismissListener(callback, manager, dismissed))
                        .setOnCancelListener(PermissionDialogCancelListener(callback, manager, dismissed))
                        .create()
                    dialog.show()
                } else {
                    dialog = null
                }
                // When another dialog is already up, the request fails at once with
                // PermissionRequestCanceledException instead of waiting.
                if (dialog == null) {
                    emitter.onError(PermissionRequestCanceledException())
                } else {
                    // Disposing the Completable runs AlertDialogCancellable kind 1 on this dialog.
                    emitter.setCancellable(AlertDialogCancellable(dialog, 1))
                }
            }
            else -> {
                val (title, message) = titleAndMessage
                // Allow and deny get separate emitter callbacks, kinds 0 and 1, each paired with
                // its own button listener.
                val allowCallback = EmitterCallback(emitter, 0)
                val denyCallback = EmitterCallback(emitter, 1)
                val dialog: AlertDialog?
                if (manager.dialogShowing.compareAndSet(false, true)) {
                    val context = manager.activity
                    // setCancelable(false) stops back presses and outside taps from closing this
                    // dialog, so only the allow or cancel button ends it.
                    dialog = MaterialAlertDialogBuilder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(context.getString(R.string.allow), PermissionRationaleClickListener(manager, allowCallback, 0))
                        .setNegativeButton(R.string.cancel, PermissionRationaleClickListener(manager, denyCallback, 1))
                        .create()
                    dialog.show()
                } else {
                    dialog = null
                }
                if (dialog == null) {
                    emitter.onError(PermissionRequestCanceledException())
                } else {
                    emitter.setCancellable(AlertDialogCancellable(dialog, 0))
                }
            }
        }
    }
}
