package app.dialogs

import androidx.fragment.app.FragmentManager
import app.response.AppUtils

/**
 * The app's standard error dialog under the name the awards screens use: the same dialog as
 * [AppUtils.showErrorDialog] (a DIALOG_REST_ERROR CustomDialogFragment with the given title and
 * message), dropped when the fragment manager has already saved its state.
 */
object ErrorDialogs {

    @JvmStatic
    fun show(title: String?, message: String?, fragmentManager: FragmentManager) =
        AppUtils.showErrorDialog(title, message, fragmentManager)
}
