package account.support

import androidx.fragment.app.FragmentManager
import app.dialog3.DialogType
import app.maps.DialogFactory

/**
 * Shows an error dialog with [title] and [message] in [fragmentManager]. A manager whose state is
 * already saved cannot show it; the dialog is then dropped.
 */
fun errorDialog(title: String?, message: String?, fragmentManager: FragmentManager) {
    val dialog = DialogFactory.create(DialogType.DIALOG_ERROR, null, title, message)
    try {
        dialog.show(fragmentManager, "dialog")
    } catch (e: IllegalStateException) {
        // The state is saved, so the dialog is not shown.
    }
}
