package app.signin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Keeps the Google sign-in details form's submit state (SignInFlowCollector kind 0) in step with
 * the view model's canSubmit while the view is at least STARTED.
 */
internal suspend fun SubmitStateCollector(fragment: GoogleSignInFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        (fragment.presenter as GoogleSignInViewModel).canSubmit.collect(SignInFlowCollector(fragment, 0))
    }
}
