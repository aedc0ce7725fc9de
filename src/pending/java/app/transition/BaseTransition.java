/*
 * Shared setup for view transitions. It reads one easing curve and three durations from the theme
 * of the view's context through ThemeMotion, passing a fallback value with each attribute.
 * backEvent is the only field that is not final.
 */
package app.transition;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import app.motion.ThemeMotion;
import app.navigation.BackEventInfo;

public abstract class BaseTransition {
    public final TimeInterpolator interpolator;
    public final int enterDuration;
    public final int middleDuration;
    public final int shortDuration;
    public final View view;
    public BackEventInfo backEvent;

    public BaseTransition(View view) {
        this.view = view;
        Context context = view.getContext();
        // The fallback PathInterpolator has control points (0,0) and (0,1), a curve that starts
        // steep and eases out toward 1.
        this.interpolator = ThemeMotion.resolveInterpolator(context, com.google.android.material.R.attr.motionEasingStandardDecelerateInterpolator, new PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f));
        // Fallbacks 300, 150 and 100 pair with the medium2, short3 and short2 duration attributes.
        this.enterDuration = ThemeMotion.resolveDuration(context, com.google.android.material.R.attr.motionDurationMedium2, 300);
        this.middleDuration = ThemeMotion.resolveDuration(context, com.google.android.material.R.attr.motionDurationShort3, 150);
        this.shortDuration = ThemeMotion.resolveDuration(context, com.google.android.material.R.attr.motionDurationShort2, 100);
    }
}
