package signup

import app.R
import com.dorvono.peppersdk.model.users.UserActivateResponse
import app.signup.state.FinishedStep
import app.signup.state.SecondaryCredentialStep
import app.signup.state.SignUpView
import app.signup.state.SignUpViewModel

/**
 * R8 function group of the sign-up view model's activation results.
 * Kind 4: the account is activated (its session is saved by then, and the issued token is kept
 * on the journey's manager); the journey goes on to the
 * optional second credential when the tenant enables it, else it is finished.
 * Kind 5: the activation failed; the error's message (or the generic text) is shown on the
 * sign-up screen.
 */
class SignUpViewModelCallbacks(
    @JvmField val viewModel: SignUpViewModel,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> {
                viewModel.signUpManager.activationToken = (p1 as UserActivateResponse).token
                viewModel.stepState.value =
                    if (viewModel.configDataManager.isSecondaryCredentialsEnabled) SecondaryCredentialStep else FinishedStep
            }
            else -> {
                val error = p1 as Throwable
                val message = error.message ?: viewModel.resourceManager.getString(R.string.error_fallback)
                viewModel.runWhenReady { view -> (view as SignUpView).showMessage(message) }
            }
        }
        return Unit
    }
}
