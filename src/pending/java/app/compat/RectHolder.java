/*
 * Holds a flag code, a boxed color that may be null, and a rects list that starts out empty for
 * each new holder.
 */
package app.compat;

import android.graphics.RectF;

import java.util.ArrayList;

public final class RectHolder {
    public final int flags;
    public final Integer color;
    public final ArrayList rects;

    public RectHolder(int code, RectF rect, Integer color) {
        this.flags = code;
        this.color = color;
        this.rects = new ArrayList();
    }
}
