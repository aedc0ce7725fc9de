package app.signup.state

import app.R
import app.dialog3.DialogType
import app.maps.DialogFactory
import com.elnono.tenants.tenantname.managers.SignUpManager

/**
 * The outcomes of the sign-up view model's requests; [kind] picks the request:
 *  - 11: the registration went through: the submitted credential is the one to activate, an
 *    activation code has just been sent to it, and the journey moves on to the activation step.
 *  - 0: the registration failed: an account that exists but was never activated goes on to its
 *    activation, a missing date of birth goes to the date step, and any other failure is shown on
 *    the sign-up screen (a form that is not complete as the "form incomplete" dialog).
 *  - 3 (and any other kind): sending the activation code again failed; the reason is shown.
 */
class SignUpResultHandler(private val viewModel: SignUpViewModel, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        val manager = viewModel.signUpManager
        when (kind) {
            11 -> {
                manager.sessionData?.credential?.let { manager.savedCredential = it }
                manager.lastActivationCall = System.currentTimeMillis()
                viewModel.stepState.value = ActivationStep
            }
            0 -> when (val error = result as Throwable) {
                is SignUpManager.SignUpError.PendingAccount -> {
                    manager.savedCredential = error.credential
                    viewModel.stepState.value = ActivationStep
                }
                is SignUpManager.SignUpError.DOBRequired -> viewModel.stepState.value = DobStep(manager.sessionData?.dob)
                is SignUpManager.SignUpError.FormError -> viewModel.runWhenReady { view ->
                    (view as SignUpView).showDialog(DialogFactory.create(DialogType.DIALOG_FORM_INCOMPLETE, null, null, null))
                }
                else -> showMessage(error)
            }
            else -> showMessage(result as Throwable)
        }
        return Unit
    }

    /** Shows the error's message on the sign-up screen, or the generic text when it has none. */
    private fun showMessage(error: Throwable) {
        val message = error.message ?: viewModel.resourceManager.getString(R.string.error_fallback)
        viewModel.runWhenReady { view -> (view as SignUpView).showMessage(message) }
    }
}
