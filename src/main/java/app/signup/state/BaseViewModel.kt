package app.signup.state

import android.os.Bundle
import app.base.BasePresenter

/**
 * Presenter of SignUpActivity, shared by the screens it hosts (form, date of birth, activation,
 * second credential), which reach it as their parent presenter. [SignUpViewModel] is the one
 * implementation.
 */
abstract class BaseViewModel : BasePresenter() {

    /** Writes the sign-up draft, pending credential, step and last activation call. */
    abstract fun saveState(bundle: Bundle)

    /** Sends the activation code again for the credential being signed up. */
    abstract fun submitSignUp()

    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        saveState(bundle)
    }
}
