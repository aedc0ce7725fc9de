package account.support

import androidx.fragment.app.FragmentManager

/**
 * A one-button message dialog with a title, shown on a fragment's child fragment manager (the
 * login screen's "sent" messages). It is the dialog of [UrlAndDateUtils.showErrorDialog]; a
 * manager that already saved its state drops it.
 */
object MessageDialog {

    @JvmStatic
    fun show(title: String, message: String, fragmentManager: FragmentManager) {
        UrlAndDateUtils.showErrorDialog(title, message, fragmentManager)
    }
}
