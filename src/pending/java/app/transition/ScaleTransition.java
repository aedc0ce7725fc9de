/*
 * Shrinks a view toward its bottom edge as progress grows, and builds the animator that restores
 * it. applyProgress turns eased progress into a shrink of up to scaleDistanceX and scaleDistanceY
 * pixels and counter-scales each direct child vertically. createAnimator brings every scale it
 * touched back to 1.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import app.animation.Interpolation;
import app.interpolation.EasingInterpolator;

public final class ScaleTransition extends BaseTransition {
    public final float scaleDistanceX;
    public final float scaleDistanceY;

    public ScaleTransition(View view) {
        super(view);
        Resources resources = view.getResources();
        this.scaleDistanceX = resources.getDimension(2131165383);
        this.scaleDistanceY = resources.getDimension(2131165384);
    }

    public final AnimatorSet createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        Property property = View.SCALE_X;
        // ofFloat with one value animates from the current value to 1, so the set starts wherever
        // the last applyProgress left the view.
        Animator ofFloat = ObjectAnimator.ofFloat(this.view, property, new float[]{1.0f});
        View view = this.view;
        Property property2 = View.SCALE_Y;
        animatorSet.playTogether(ofFloat, ObjectAnimator.ofFloat(view, property2, new float[]{1.0f}));
        View childAt;
        View view2 = this.view;
        if (view2 instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view2;
            int index = 0;
            while (index < viewGroup.getChildCount()) {
                childAt = viewGroup.getChildAt(index);
                index++;
                animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(childAt, property2, new float[]{1.0f})});
            }
        }
        animatorSet.setInterpolator(new EasingInterpolator(1));
        return animatorSet;
    }

    public final void applyProgress(float progress) {
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        float width = (float) view.getWidth();
        float height = (float) view.getHeight();
        // A view that has not been laid out has zero size, and skipping it avoids dividing by
        // zero.
        if (width > 0.0f && height > 0.0f) {
            // Example: width 400 and scaleDistanceX 40 give 0.1; at an eased value of 0.5, shrinkX
            // is 0.05 and scaleX is 0.95.
            float widthFraction = this.scaleDistanceX / width;
            float heightFraction = this.scaleDistanceY / height;
            float shrinkX = Interpolation.lerp(0.0f, widthFraction, interpolation);
            float shrinkY = Interpolation.lerp(0.0f, heightFraction, interpolation);
            float scaleX = 1.0f - shrinkX;
            float scaleY = 1.0f - shrinkY;
            view.setScaleX(scaleX);
            // A pivot at the bottom edge keeps the bottom fixed while the top moves down.
            view.setPivotY(height);
            view.setScaleY(scaleY);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int index = 0; index < viewGroup.getChildCount(); index++) {
                    View childAt = viewGroup.getChildAt(index);
                    // Using -top puts each child's pivot on the parent's top edge. The 1.0f
                    // fallback below avoids dividing by zero when scaleY reaches 0.
                    childAt.setPivotY((float) (-childAt.getTop()));
                    // Children end up scaled uniformly by the parent's horizontal factor
                    childAt.setScaleY(scaleY != 0.0f ? scaleX / scaleY : 1.0f);
                }
            }
        }
    }
}
