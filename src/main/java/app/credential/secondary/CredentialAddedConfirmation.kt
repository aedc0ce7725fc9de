package app.credential.secondary

import app.dialog3.DialogType
import app.maps.DialogFactory
import app.response.AppUtils

/**
 * The credential was added and verified (the app's role of the R8-merged ActionFunction's
 * kind 5, on the add-credential sheet): the keyboard closes, the sheet is marked confirmed (so
 * its result completes when it is dismissed) and the success dialog is shown; it cannot be
 * dismissed by back or an outside touch, and its button closes the sheet (ActionClickListener 3).
 */
class CredentialAddedConfirmation : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val fragment = view as AddSecondaryCredentialFragment
        fragment.activity?.let { AppUtils.hideKeyboardFromActivity(it) }
        fragment.confirmed = true
        val dialog = DialogFactory.create(DialogType.DIALOG_ADD_CREDENTIAL_SUCCESS, null, null, null)
        dialog.isCancelable = false
        dialog.buttonOneListener = ActionClickListener(3, fragment)
        try {
            dialog.show(fragment.childFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            // the sheet can no longer show dialogs
        }
        return Unit
    }
}
