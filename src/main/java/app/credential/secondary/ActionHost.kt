package app.credential.secondary

import io.reactivex.functions.Action

/**
 * The end actions of the add-credential view model's Rx chains. Kind 1: the resend countdown has
 * run out, so no seconds are left and the resend button shows again.
 */
class ActionHost(private val viewModel: AddCredentialViewModel, private val kind: Int) : Action {

    override fun run() {
        // Kind 1 is the only one the app builds.
        viewModel.countdownSubject.onNext(0)
    }
}
