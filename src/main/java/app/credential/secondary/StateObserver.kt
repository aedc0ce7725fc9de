/*
 * An observer whose fixed mode decides how each new value updates the fragment's views. Credential
 * text toggles the submit button, a step switches which containers show, and a loading/step pair
 * drives the progress bars and buttons. Any other mode sets the second resend button from a
 * countdown value.
 */
package app.credential.secondary

import android.view.ViewGroup
import androidx.transition.TransitionManager
import app.text.FormatArgument
import app.response.AppUtils

class StateObserver(
    @JvmField val mode: Int,
    @JvmField val fragment: AddSecondaryCredentialFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val enabled = value as String
                (fragment.presenter as AddCredentialViewModel).isValidCredential(enabled).run {
                    fragment.binding.submitButton.isEnabled = this
                }
            }
            1 -> fragment.run {
                val step = value as Int

                // When attached is true, this step skips the animation and posts StepFocusRunnable
                // after 200 ms instead. The flag is cleared, so later step changes animate through
                // an AutoTransition.
                val wasAttached = fragment.attached
                if (wasAttached) {
                    fragment.attached = false
                }

                if (!wasAttached) {
                    val root = view as ViewGroup
                    val transition = androidx.transition.AutoTransition()
                    transition.addListener(ViewRefreshTransitionListener(step, fragment))
                    TransitionManager.beginDelayedTransition(root, transition)
                } else {
                    view?.postDelayed(StepFocusRunnable(step, fragment, 0), 200L)
                }

                // Step 0 shows the first-step views and step 1 the second-step ones; any other
                // value hides all four.
                with(binding) {
                    AppUtils.setVisible(step1Container, step == 0)
                    AppUtils.setVisible(step2Container, step == 1)
                    AppUtils.setVisible(codeContainer, step == 1)
                    AppUtils.setVisible(nextContainer, step == 0)
                }
            }
            2 -> {
                val (isLoading, step) = value as Pair<Boolean, Int>
                fragment.binding.apply {
                    // Each progress bar shows only while loading on its own step, and both buttons
                    // stay disabled for the whole load.
                    AppUtils.setVisible(step1Progress, isLoading && step == 0)
                    AppUtils.setVisible(step2Progress, isLoading && step == 1)
                    submitButton.isEnabled = !isLoading
                    resendButton.isEnabled = !isLoading
                }
            }
            else -> fragment.run {
                val step = value as Int

                val viewToUpdate = fragment.binding.resendButton2
                when {
                    // Zero enables the button with its plain text; any other value, such as 30,
                    // disables it and passes "30" as the delay argument of the other string.
                    step == 0 -> {
                        viewToUpdate.isEnabled = true
                        viewToUpdate.text = fragment.resourceManager.getString(2131951699)
                    }
                    else -> {
                        viewToUpdate.isEnabled = false
                        viewToUpdate.text = fragment.resourceManager.getString(2131951700, FormatArgument("delay", step.toString()))
                    }
                }
            }
        }
    }
}
