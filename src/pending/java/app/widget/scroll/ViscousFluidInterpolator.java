/*
 * Maps animation progress through a viscous-fluid curve. Below x = 1/8 it is f − (1 − e^−f);
 * above, the value comes from JsonUtils.blend. The result is rescaled so that 1 maps to 1.
 */
package app.widget.scroll;

import android.view.animation.Interpolator;

import app.util.JsonUtils;

public final class ViscousFluidInterpolator implements Interpolator {

    public static final float NORMALIZE_FACTOR = 1.0f / viscousFluid(1.0f);

    /**
     * The leftover after normalizing, so getInterpolation(1) lands on 1. Only positive results get
     * it, so 0 stays 0.
     */
    public static final float START_OFFSET = 1.0f -  viscousFluid(1.0f) * NORMALIZE_FACTOR;

    public static float viscousFluid(float x) {
        float f = x * 8.0F;
        if (f < 1.0F)
            return f - (1.0F - (float)Math.exp(-f));
        return JsonUtils.blend(1.0F, (float)Math.exp(1.0F - f), 0.63212055F, 0.36787945F);
    }

    @Override
    public final float getInterpolation(float x) {
        float interpolated = NORMALIZE_FACTOR * viscousFluid(x);
        if (interpolated > 0.0F) {
            interpolated += START_OFFSET;
        }
        return interpolated;
    }

}
