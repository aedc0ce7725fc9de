/*
 * Two fit positions, each carrying a fixed int value of 0 or 1.
 */
package app.ui2;

import app.common.LogTag;

public enum FitPosition {
    TOP_FIT(0),
    BOTTOM_FIT(1);

    public static final LogTag CONVERTER = new LogTag(22);
    public final int value;

    FitPosition(int value) {
        this.value = value;
    }
}
