package app.checkin

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.util.MutableFlag
import io.reactivex.functions.Cancellable

/** The rationale (kind 1) or settings (kind 0) dialog step of PermissionRequester.requestPermissions. */
typealias PermissionDialog = PermissionDialogSubscriber

/** Settles a dialog's Completable: kind 0 completes it, other kinds fail it as canceled. */
typealias EmitterCallback = PermissionCompletionFunction

/** Settings dialog buttons: kind 0 opens the app's system settings, kind 1 only closes. */
typealias PermissionDialogClickListener = PermissionSettingsListener

/** Rationale dialog buttons: each closes the dialog and settles the request through its callback. */
typealias PermissionRationaleClickListener = DialogConfirmListener

/**
 * Closing the settings dialog (by a button or otherwise) ends its step once: the request then
 * counts as canceled, since what the user does in the settings is not known here.
 */
class PermissionDialogDismissListener(
    private val callback: PermissionCompletionFunction,
    private val manager: PermissionRequester,
    private val dismissed: MutableFlag,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        finishOnce(callback, manager, dismissed)
    }
}

/** Cancelling the settings dialog (back, outside tap) ends its step as the dismiss listener does. */
class PermissionDialogCancelListener(
    private val callback: PermissionCompletionFunction,
    private val manager: PermissionRequester,
    private val dismissed: MutableFlag,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        finishOnce(callback, manager, dismissed)
    }
}

// A cancelled dialog is also dismissed, so the shared flag lets only the first listener act.
private fun finishOnce(callback: PermissionCompletionFunction, manager: PermissionRequester, dismissed: MutableFlag) {
    if (dismissed.value) return
    dismissed.value = true
    manager.dialogShowing.set(false)
    callback.invoke()
}

/**
 * Disposing the dialog step closes its dialog. Kind 0 is the rationale dialog, kind 1 the
 * settings dialog; both free the one-dialog slot.
 */
class AlertDialogCancellable(private val dialog: AlertDialog, private val kind: Int) : Cancellable {
    override fun cancel() {
        when (kind) {
            0 -> dialog.dismiss()
            else -> if (dialog.isShowing) dialog.dismiss()
        }
    }
}
