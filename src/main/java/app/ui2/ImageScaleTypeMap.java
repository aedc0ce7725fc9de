/*
 * Builds a lookup table from each ImageView.ScaleType ordinal to a small case number, so a switch
 * can branch on scale types through fixed integers.
 */
package app.ui2;

import android.widget.ImageView;

public abstract class ImageScaleTypeMap {
    /**
     * Indexed by ordinal: CENTER through FIT_XY hold 1 to 7, and any scale type not listed, such
     * as MATRIX, stays 0.
     */
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    // maps each scale type's ordinal to a switch case; constants missing at runtime are skipped
    static {
        // The size comes from values() at runtime, so no ordinal indexes past the end of the
        // array.
        int[] cases = new int[ImageView.ScaleType.values().length];
        try {
            cases[ImageView.ScaleType.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ImageView.ScaleType.FIT_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ImageView.ScaleType.FIT_END.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ImageView.ScaleType.FIT_XY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$widget$ImageView$ScaleType = cases;
    }
}
