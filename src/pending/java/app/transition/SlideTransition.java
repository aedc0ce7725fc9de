/*
 * Deforms a view in proportion to progress for a gesture coming from one side. The view widens
 * when fromLeft agrees with whether its gravity is left, and narrows otherwise; in both cases it
 * also shrinks vertically. The parent pivots on its gravity edge, and each direct child is
 * counter-scaled so the content keeps an almost even aspect. SlideEndListener calls this with
 * progress 0 once its animation ends.
 */
package app.transition;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.animation.Interpolation;

public final class SlideTransition extends BaseTransition {
    public final float slideDistance;
    public final float scaleDistanceX;
    public final float scaleDistanceY;

    public SlideTransition(View view) {
        super(view);
        Resources resources = view.getResources();
        this.slideDistance = resources.getDimension(2131165388);
        this.scaleDistanceX = resources.getDimension(2131165387);
        this.scaleDistanceY = resources.getDimension(2131165389);
    }

    public final void applyProgress(float progress, boolean fromLeft, int gravity) {
        int growsTowardEdge;
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        // Start and end are first resolved against the layout direction. Masking with 3 leaves 3
        // only for Gravity.LEFT, while right, 5, masks to 1.
        gravity = Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & 3;
        boolean leftGravity = true;
        if (gravity != 3) {
            leftGravity = false;
        }
        if (fromLeft == leftGravity) {
            growsTowardEdge = 1;
        } else {
            growsTowardEdge = 0;
        }
        float width = (float) view.getWidth();
        float height = (float) view.getHeight();
        if (width > 0.0f && height > 0.0f) {
            // Example: width 400, slideDistance 40 and scaleDistanceX 20 give 0.1 and 0.05. When
            // widening at an eased value of 1, scaleX is 1.05; when narrowing, it is 0.9.
            float slideFraction = this.slideDistance / width;
            float stretchFraction = this.scaleDistanceX / width;
            float shrinkFraction = this.scaleDistanceY / height;
            if (leftGravity) {
                width = 0.0f;
            }
            view.setPivotX(width);
            float scaleXDelta = Interpolation.lerp(0.0f, growsTowardEdge != 0 ? stretchFraction : -slideFraction, interpolation);
            float scaleX = 1.0f + scaleXDelta;
            view.setScaleX(scaleX);
            float scaleY = 1.0f - Interpolation.lerp(0.0f, shrinkFraction, interpolation);
            view.setScaleY(scaleY);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int index = 0; index < viewGroup.getChildCount(); index++) {
                    View childAt = viewGroup.getChildAt(index);
                    // Pivot each child on the parent's anchored edge
                    float pivotX = ((float) childAt.getWidth()) + ((float) (view.getWidth() - childAt.getRight()));
                    // For left gravity the pivot equals the parent width minus the child's left,
                    // the parent's right edge in child coordinates; otherwise -left is the
                    // parent's left edge.
                    if (!leftGravity) {
                        pivotX = (float) (-childAt.getLeft());
                    }
                    childAt.setPivotX(pivotX);
                    childAt.setPivotY((float) (-childAt.getTop()));
                    float childScaleX = 1.0f;
                    // When widening, children are narrowed by the same delta. For example 1.05
                    // times 0.95 gives 0.9975, so they stay almost unstretched.
                    if (growsTowardEdge != 0) {
                        childScaleX = 1.0f - scaleXDelta;
                    }
                    float childScaleY = 1.0f;
                    if (scaleY != 0.0f) {
                        childScaleY = (scaleX / scaleY) * childScaleX;
                    }
                    childAt.setScaleX(childScaleX);
                    childAt.setScaleY(childScaleY);
                }
            }
        }
    }
}
