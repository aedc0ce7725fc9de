/*
 * When the animator it listens to ends, clears the owner's horizontal translation and calls
 * applyProgress at 0 with the saved side and gravity. This recomputes the view's and its
 * children's scales for zero progress.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SlideEndListener extends AnimatorListenerAdapter {
    public final boolean fromLeft;
    public final int gravity;
    public final SlideTransition owner;

    public SlideEndListener(SlideTransition slideTransition, boolean fromLeft, int gravity) {
        this.owner = slideTransition;
        this.fromLeft = fromLeft;
        this.gravity = gravity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SlideTransition slideTransition = this.owner;
        slideTransition.view.setTranslationX(0.0f);
        this.owner.applyProgress(0.0f, this.fromLeft, this.gravity);
    }
}
