/*
 * Gives ViewClipper the flexbox FlexboxLayout class, or null when the library is absent, so
 * callers must handle a null view class.
 */
package app.compat;

import app.skeleton.ViewClipper;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxLayoutClass extends ViewClipper {
    public final Class flexboxLayoutClass;

    public FlexboxLayoutClass() {
        Class found;
        // Throwable is caught here, so any failure while loading, an Error included, falls back to
        // null.
        try {
            found = FlexboxLayout.class;
            // reading a static field loads the class
            int probe = FlexboxLayout.K;
        }
        catch(Throwable ignored) {
            found = null;
        }

        this.flexboxLayoutClass = found;
    }

    @Override
    public final Class getViewClass() {
        return this.flexboxLayoutClass;
    }
}
