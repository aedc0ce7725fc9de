package app.signup.state

import io.reactivex.functions.Action

/**
 * A new activation code was sent (the completion of the sign-up view model's resend): as after a
 * registration that sends the first code (SignUpResultHandler kind 11), the journey is on the
 * activation step, where the code is entered.
 */
class ActivationResent(@JvmField val viewModel: SignUpViewModel) : Action {
    override fun run() {
        viewModel.stepState.value = ActivationStep
    }
}
