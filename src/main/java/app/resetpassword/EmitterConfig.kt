package app.resetpassword

import android.view.View

/**
 * The button of the reset-password screen's error dialogs: when [leave] is true (the code could not
 * be sent, or the server failed) the button also leaves the screen, going back to where the reset
 * started; otherwise it only closes the dialog so the user can correct the code or password. Kind
 * 0 is the only one the app builds.
 */
class EmitterConfig(
    private val leave: Boolean,
    private val fragment: ResetPasswordFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (leave) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
