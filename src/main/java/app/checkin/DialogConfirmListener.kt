/*
 * Dismisses the dialog, clears the requester's dialogShowing flag and then invokes the completion
 * callback; both kind values take this same path.
 */
package app.checkin

import android.content.DialogInterface

class DialogConfirmListener(
    val permissionState: PermissionRequester,
    val onDismiss: Function0<*>,
    val kind: Int
) : DialogInterface.OnClickListener {
    /**
     * onDismiss must be a PermissionCompletionFunction, or the cast throws.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                permissionState.dialogShowing.set(false)
                (onDismiss as PermissionCompletionFunction).invoke()
            }
            else -> {
                dialog.dismiss()
                permissionState.dialogShowing.set(false)
                (onDismiss as PermissionCompletionFunction).invoke()
            }
        }
    }
}
