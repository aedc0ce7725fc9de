package app.credential.secondary

import android.view.View
import app.response.AppUtils

/**
 * Moves focus to the input of the step [step] of [fragment] and opens the keyboard on it: step 0
 * is the credential input, step 1 the code input; any other step has no input and nothing happens.
 * Kind 0 is the only use: posted 200 ms after a step change that skipped the animation.
 */
class StepFocusRunnable(
    @JvmField val step: Int,
    @JvmField val fragment: AddSecondaryCredentialFragment,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The view may be gone by the time this runs; then there is nothing to focus.
                if (fragment.view == null) return
                val input: View = when (step) {
                    0 -> fragment.binding.credentialInput
                    1 -> fragment.binding.codeInput
                    else -> return
                }
                AppUtils.showKeyboard(input)
            }
        }
    }
}
