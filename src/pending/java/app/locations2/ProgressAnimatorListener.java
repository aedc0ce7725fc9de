package app.locations2;

import android.animation.Animator;
import androidx.recyclerview.widget.RecyclerView;
import app.progress.ProgressDrawable;
import app.progress.ProgressRing;

/**
 * One listener for two uses, chosen by the constructor. Kind 0 takes a view holder out of the item
 * animator's activeAnimators. Kind 1 drives a progress ring between animation cycles.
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
        switch (this.kind) {
            case 0:
                return;
            default:
                ProgressDrawable drawable = (ProgressDrawable)this.owner;
                ProgressRing ring = (ProgressRing)this.target;
                float f = 1.0f;
                // Applies the end-of-cycle frame (1.0) before copying trim and rotation as the
                // starting values for the next cycle.
                drawable.applyTransformation(f, ring, true);
                ring.startingStartTrim = ring.startTrim;
                ring.startingEndTrim = ring.endTrim;
                ring.startingRotation = ring.rotation;
                // Steps through the colors and wraps around: with 4 colors, index 3 becomes 0. An
                // empty colors array makes the modulo throw ArithmeticException.
                int length = ring.colorIndex + 1;
                int length2 = ring.colors.length;
                ring.setColorIndex(length % length2);
                // When finishing, the cycle restarts once at 1332 ms and the arrow is hidden, and
                // rotationCount is not advanced.
                if (drawable.finishing) {
                    drawable.finishing = false;
                    animation.cancel();
                    animation.setDuration(1332);
                    animation.start();
                    if (ring.showArrow) {
                        ring.showArrow = false;
                        return;
                    }
                    return;
                }
                // rotationCount counts the cycles completed since onAnimationStart reset it to 0.
                float f2 = drawable.rotationCount + f;
                drawable.rotationCount = f2;
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 0:
                return;
            default:
                ((ProgressDrawable)this.owner).rotationCount = 0.0f;
                return;
        }
    }

    public ProgressAnimatorListener(AnimatedItemAnimator animatedItemAnimator, RecyclerView.ViewHolder viewHolder) {
        this.kind = 0;
        this.target = animatedItemAnimator;
        this.owner = viewHolder;
    }

    /**
     * Here owner holds the drawable and target holds the ring, the opposite of kind 0. The casts
     * in the callbacks depend on this.
     */
    public ProgressAnimatorListener(ProgressDrawable drawable, ProgressRing ring) {
        this.kind = 1;
        this.owner = drawable;
        this.target = ring;
    }
}
