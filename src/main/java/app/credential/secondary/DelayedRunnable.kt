package app.credential.secondary

import android.view.View
import app.response.AppUtils

/**
 * Posted 200 ms after the step-change transition of [fragment] ends (kind 1, the only use): moves
 * focus to the input of [step] and opens the keyboard on it, as [StepFocusRunnable] does when the
 * change is not animated. Step 0 is the credential input, step 1 the code input; other steps have
 * no input.
 */
class DelayedRunnable(
    @JvmField val step: Int,
    @JvmField val fragment: AddSecondaryCredentialFragment,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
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
