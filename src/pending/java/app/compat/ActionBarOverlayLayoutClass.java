/*
 * Gives ViewClipper the appcompat ActionBarOverlayLayout class, or null when that class cannot be
 * loaded, so callers must treat a null view class as absent.
 */
package app.compat;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import app.skeleton.ViewClipper;

public final class ActionBarOverlayLayoutClass extends ViewClipper {
    public final Class actionBarOverlayLayoutClass;

    public ActionBarOverlayLayoutClass() {
        Class found;
        // Catching LinkageError as well as Exception means a missing library only leaves the field
        // null and does not abort construction.
        try {
            found = ActionBarOverlayLayout.class;
            // reading a static field loads the class
            int[] probe = ActionBarOverlayLayout.V;
        }
        catch(Exception | LinkageError ignored) {
            found = null;
        }

        this.actionBarOverlayLayoutClass = found;
    }

    @Override
    public final Class getViewClass() {
        return this.actionBarOverlayLayoutClass;
    }
}
