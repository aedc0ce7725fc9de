package app.login.ui

import app.dialog3.DialogType
import app.maps.DialogFactory

/**
 * The verified login was submitted with a blank code or password: the "form incomplete" dialog
 * is shown over the screen instead of logging in, as the sign-up and reset-password forms do. A
 * dialog that can no longer be shown is skipped.
 */
class IncompleteLoginForm : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        val fragment = view as VerifiedLoginFragment
        val dialog = DialogFactory.create(DialogType.DIALOG_FORM_INCOMPLETE, null, null, null)
        try {
            dialog.show(fragment.childFragmentManager, "dialog")
        } catch (_: IllegalStateException) {
        }
        return Unit
    }
}
