package app.transition

import android.view.View
import app.alrerio.dialog.AlreRioAwardDialog
import app.alrerio.dialog.BootScreen

/**
 * Runnables posted to a view's message queue, merged into one class; [kind] selects which one
 * runs and what the three captured values are.
 *
 * Kind 2 ends an animated mode switch of the stamp-card dialog (StampDialogTask kind 0 posts it on
 * modesContainer once the circular reveal is over and the new mode is laid out): primary is the
 * mode switched to, secondary the mode before, tertiary the dialog. The reveal overlay, which
 * covered the layout change, is hidden only when the mode really changed; a switch to the mode
 * already shown leaves it as it is.
 */
class StampDialogHelper(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val kind: Int
) : Runnable {
    /** Kind 2 is the only one built, so every kind runs its body. */
    override fun run() {
        val mode = primary as BootScreen
        val lastMode = secondary as BootScreen
        val dialog = tertiary as AlreRioAwardDialog
        if (lastMode != mode) {
            dialog.getBinding().revealOverlay.visibility = View.INVISIBLE
        }
    }
}
