package app.alrerio.dialog

import android.animation.Animator
import android.widget.FrameLayout

import app.databinding.DialogAlreRioAwardBinding
import app.response.AppUtils

/**
 * mode 0 dismisses the dialog when the animation ends, and 1 hides contentContainer at the end.
 * Any other value shows the crop view when the animation starts.
 */
class StampAwardAnimatorListener(
    val dialog: About,
    val mode: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0, 1 -> {}
            else -> {
                val binding = dialog.binding
                // dialog.binding must be a DialogAlreRioAwardBinding or the cast throws
                // ClassCastException.
                val container = (binding as DialogAlreRioAwardBinding).cropBinding.root as FrameLayout
                AppUtils.setVisibleOrGone(container, true)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                val binding = dialog.binding
                val content = (binding as DialogAlreRioAwardBinding).contentContainer
                AppUtils.setVisibleOrGone(content, false)
            }
            else -> {}
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
