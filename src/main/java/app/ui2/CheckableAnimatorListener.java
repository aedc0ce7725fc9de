/*
 * Applies a chip's new checked and enabled values when an animation starts, and does nothing on
 * cancel, end or repeat.
 */
package app.ui2;

import android.animation.Animator;

public final class CheckableAnimatorListener implements Animator.AnimatorListener {
    public final boolean $checked;
    public final CountBadge $chip;
    public final boolean $enabled;

    public CheckableAnimatorListener(boolean enabled, CountBadge countBadge, boolean checked) {
        this.$enabled = enabled;
        this.$chip = countBadge;
        this.$checked = checked;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // isEnabled is read before setEnabled runs, so the haptic feedback fires only when the
        // chip goes from disabled to enabled.
        if (this.$enabled && !this.$chip.isEnabled()) {
            this.$chip.performHapticFeedback(16);
        }
        this.$chip.setChecked(this.$checked);
        this.$chip.setEnabled(this.$enabled);
    }
}
