/*
 * When the animation ends, switches the dialog to the stored mode, passing false, and then runs
 * the stored follow-up task.
 */
package app.alrerio.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class StampDialogAnimationListener(val fragment: AlreRioAwardDialog, val mode: BootScreen, val onEnd: StampDialogTask) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        fragment.switchMode(mode, false)

        onEnd.invoke()
    }
}
