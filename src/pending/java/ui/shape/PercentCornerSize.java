/*
 * Corner size given as a percentage of a value read from the shape size. The constructor rejects
 * values below 0 or above 100 with IllegalArgumentException, and toPixels ignores the density.
 */
package ui.shape;

import U0.b_2;

import i0.f_2;

public final class PercentCornerSize implements CornerSize {
    public final float percent;

    public PercentCornerSize(float fraction) {
        super();

        percent = fraction;
        if (fraction < 0.0f || fraction > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public final float toPixels(long shapeSize, b_2 density) {
        float size = f_2.c(shapeSize);
        // If f_2.c(shapeSize) gives 200, a percent of 25 yields 0.25 * 200 = 50.
        return (percent / 100.0f) * size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PercentCornerSize)) return false;

        // Float.compare treats 0.0 and -0.0 as different and NaN as equal to itself.
        return Float.compare(percent, ((PercentCornerSize) other).percent) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(percent);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + percent + "%)";
    }
}
