/*
 * Runs side effects on an AlreRioAwardDialog at the start and end of an animation, with the action
 * chosen by the mode fixed at construction. Modes 0 and 1 act only when the animation ends: 0
 * dismisses the dialog and 1 hides the reveal view. Any other mode acts only at the start, by
 * showing the success layout.
 */
package app.alrerio.dialog

import android.animation.Animator
import android.widget.FrameLayout

import app.databinding.BurnScreenBinding
import app.response.AppUtils

class StampAwardAnimatorListener(
    val dialog: AlreRioAwardDialog,
    val mode: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0, 1 -> {}
            else -> {
                val binding = dialog.binding
                // dialog.binding must be a BurnScreenBinding or the cast throws
                // ClassCastException.
                val container = (binding as BurnScreenBinding).successLayout.root as FrameLayout
                AppUtils.setVisibleOrGone(container, true)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // Dismissing while allowing state loss lets the dialog close even if the animation
                // ends after its host has saved state.
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                val binding = dialog.binding
                val content = (binding as BurnScreenBinding).revealView
                AppUtils.setVisibleOrGone(content, false)
            }
            else -> {}
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
