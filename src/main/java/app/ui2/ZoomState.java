package app.ui2;

import android.widget.ImageView;

/**
 * Mutable holder for a scale type, a scale factor and an x/y translation, with no logic of its
 * own.
 */
public final class ZoomState {
    public ImageView.ScaleType scaleType;
    public float scale;
    public float translateX;
    public float translateY;
}
