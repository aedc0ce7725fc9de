/*
 * Plans flings and fixed scrolls for a view. fling derives speed, duration and a clamped end point
 * from an initial velocity. startScroll records a scroll by a given offset and length. Both stamp
 * the start time from the animation clock and clear the finished flag. Because of that flag, a
 * later fling on a flywheel scroller adds the speed still left when the directions agree. All
 * state lives in public fields for callers to read.
 */
package app.widget.scroll;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class FlingScroller {

    public static final float[] SPLINE_POSITION;
    public static final float[] SPLINE_TIME;
    /**
     * About 2.358 (ln 0.78 / ln 0.9); fling uses it in the exponents 1/(rate − 1) and rate/(rate −
     * 1).
     */
    public static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));

    // Precompute the spline position and time tables by bisection
    static {
        SPLINE_POSITION = new float[101];
        SPLINE_TIME = new float[101];

        float x_min = 0.0F;
        float y_min = 0.0F;

        // Lower bounds carry over from the previous i. This holds because alpha only grows and
        // both cubics rise with m.
        for (int i = 0; i < 100; i++) {
            float alpha = (float) i / 100.0F;

            float x_max = 1.0F;
            while (true) {
                float m = x_min + (x_max - x_min) / 2.0F;
                float v = 1.0F - m;

                float coef = 3.0F * m * v;
                float u = m * m * m + coef * (0.175F * v + 0.35000002F * m);

                if (Math.abs(u - alpha) < 1e-05) {
                    SPLINE_POSITION[i] = coef * (0.5F * v + m) + m * m * m;
                    break;
                }

                if (u > alpha) {
                    x_max = m;
                } else {
                    x_min = m;
                }
            }

            float y_max = 1.0F;
            while (true) {
                float m = y_min + (y_max - y_min) / 2.0F;
                float v = 1.0F - m;

                float coef = 3.0F * m * v;
                float u = m * m * m + coef * (0.5F * v + m);

                if (Math.abs(u - alpha) < 1e-05) {
                    SPLINE_TIME[i] = coef * (0.175F * v + 0.35000002F * m) + m * m * m;
                    break;
                }

                if (u > alpha) {
                    y_max = m;
                } else {
                    y_min = m;
                }
            }
        }

        // The loop fills only indexes 0 to 99, so both end values are pinned to 1 here.
        SPLINE_TIME[100] = 1.0F;
        SPLINE_POSITION[100] = 1.0F;
    }

    public int mode;

    public int startX;
    public int startY;
    public int finalX;
    public int finalY;

    public int minX;
    public int maxX;
    public int minY;
    public int maxY;

    public float currentX;
    public float currentY;
    public float currentVelocity;

    public long startTime;
    public float durationReciprocal;

    public float initialVelocity;
    public int duration;
    public final Interpolator interpolator;
    public final boolean flywheel;
    public int splineFlingDistance;
    public final float flingDeceleration;
    public final float friction = ViewConfiguration.getScrollFriction();
    public final float physicalCoeff;

    public boolean finished;

    public FlingScroller(Context context, DecelerateInterpolator interpolator, boolean flywheel) {

        this.finished = true;

        if (interpolator == null) {
            this.interpolator = new ViscousFluidInterpolator();
        } else {
            this.interpolator = interpolator;
        }

        // Display density times 160 gives pixels per inch. The two coefficients scale it by GRAV
        // and by either the system scroll friction or the fixed 0.84.
        float DENSITY = context.getResources().getDisplayMetrics().density * 160.0F;
        float GRAV = 386.0878F;
        float FRICTION = 0.84f;

        this.flingDeceleration = DENSITY * GRAV * ViewConfiguration.getScrollFriction();
        this.flywheel = flywheel;
        this.physicalCoeff = DENSITY * GRAV * FRICTION;

    }

    public final void fling(int startX, int startY, int velocityX, int velocityY, int maxX, int maxY) {

        // Continue a scroll or fling in progress
        if (this.flywheel && !this.finished) {

            float curVel;

            // In fling mode the tracked current velocity is used; otherwise speed is estimated as
            // the initial velocity less deceleration over the elapsed time.
            if (this.mode == 1) {
                curVel = currentVelocity;
            } else {
                curVel = initialVelocity - flingDeceleration * (int) (AnimationUtils.currentAnimationTimeMillis() - startTime) / 2000.0F;
            }

            float xVel = this.finalX - this.startX;
            float yVel = this.finalY - this.startY;
            float dist = (float) Math.hypot(xVel, yVel);
            xVel = xVel / dist * curVel;
            yVel = yVel / dist * curVel;
            // The leftover speed, split along the old start-to-end direction, is added only when
            // both axes keep their sign; a reversal starts from the new velocity alone.
            if (Math.signum((float) velocityX) == Math.signum(xVel) && Math.signum((float) velocityY) == Math.signum(yVel)) {
                velocityX = (int) (velocityX + xVel);
                velocityY = (int) (velocityY + yVel);
            }
        }

        this.mode = 1;
        this.finished = false;

        float velocity = (float) Math.hypot(velocityX, velocityY);

        initialVelocity = velocity;
        // Worked case: if |v| × 0.35 equals friction × physicalCoeff, the logarithm is 0, so
        // duration is 1000 ms and totalDistance equals friction × physicalCoeff. Zero velocity
        // drives the logarithm to minus infinity and both results to 0.
        duration = (int) (1000.0D * Math.exp(Math.log(Math.abs(velocity) * 0.35F / (friction * physicalCoeff)) / (DECELERATION_RATE - 1.0D)));
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;

        // At zero speed both ratios are 1, which avoids dividing by zero; the distance is 0 in
        // that case anyway.
        float xRatio = velocity == 0 ? 1.0f : velocityX / velocity;
        float yRatio = velocity == 0 ? 1.0f : velocityY / velocity;

        double totalDistance = friction * physicalCoeff * Math
                .exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0D) * Math.log(Math.abs(velocity) * 0.35F / (friction * physicalCoeff)));


        // velocity comes from hypot and is never negative, so this is the distance, or 0 at rest.
        splineFlingDistance = (int) (totalDistance * Math.signum(velocity));
        this.maxX = maxX;
        this.maxY = maxY;
        // Each end point is the start plus that axis's share of the distance, clamped into 0..max
        // on its axis.
        this.finalX = startX + (int) Math.round(xRatio * totalDistance);
        this.finalX = Math.min(this.finalX, this.maxX);
        this.finalX = Math.max(this.finalX, 0);
        this.finalY = startY + (int) Math.round(yRatio * totalDistance);
        this.finalY = Math.min(this.finalY, this.maxY);
        this.finalY = Math.max(this.finalY, 0);

    }

    /**
     * Starts a plain scroll from 0 to (dx, dy) over duration ms, with the current position set to
     * the target at once.
     */
    public final void startScroll(int dx, int dy, int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = 0;
        this.startY = 0;
        this.finalX = dx;
        this.finalY = dy;
        this.currentX = dx;
        this.currentY = dy;
        this.durationReciprocal = 1.0F / (float) this.duration;
    }

}
