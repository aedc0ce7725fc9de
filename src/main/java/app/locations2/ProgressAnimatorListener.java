package app.locations2;

import android.animation.Animator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Takes a view holder out of the item animator's activeAnimators when its pulse ends (kind 0).
 * The R8 merge also held a second use, the animator listener of a copy of the swipe-refresh
 * library's circular progress drawable, which nothing in the app builds (the app draws the
 * library's own CircularProgressDrawable); that part is dropped.
 */
public final class ProgressAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;
    public final Object owner;

    private void handleAnimationStart(Animator animation) {
    }

    private void handleAnimationEnd(Animator animation) {
    }

    private void handleAnimationCancel(Animator animation) {
    }

    private void handleAnimationRepeat(Animator animation) {
    }

    private void handleAnimationUpdate(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        int kind = this.kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            // A cancelled Animator still reaches onAnimationEnd, so this removal also covers
            // cancellation.
            case 0:
                ((AnimatedItemAnimator)this.target).activeAnimators.remove(
                    (RecyclerView.ViewHolder)this.owner);
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    public ProgressAnimatorListener(AnimatedItemAnimator animatedItemAnimator, RecyclerView.ViewHolder viewHolder) {
        this.kind = 0;
        this.target = animatedItemAnimator;
        this.owner = viewHolder;
    }
}
