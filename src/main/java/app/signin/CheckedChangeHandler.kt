package app.signin

import android.widget.CompoundButton

/**
 * R8 lambda group of switch listeners. Kind 1: the Google sign-in details form's data-sharing
 * consent switch, whose state goes to the view model's consentFlow.
 */
class CheckedChangeHandler(private val kind: Int, private val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Kind 1 is the only one the app builds.
        ((target as GoogleSignInFragment).presenter as GoogleSignInViewModel).consentFlow.value = isChecked
    }
}
