/*
 * Gives ViewClipper the appcompat ActionBarContextView class, or null when that class cannot be
 * loaded, so callers must treat a null view class as absent.
 */
package app.compat;

import androidx.appcompat.widget.ActionBarContextView;

import app.skeleton.ViewClipper;

public final class ActionBarContextViewClass extends ViewClipper {
    public final Class actionBarContextViewClass;

    public ActionBarContextViewClass() {
        Class found;
        // LinkageError is caught along with Exception, so a missing library leaves the field null
        // instead of failing construction.
        try {
            found = ActionBarContextView.class;
            // reading a static field loads the class
            int probe = ActionBarContextView.N;
        }
        catch(Exception | LinkageError ignored) {
            found = null;
        }

        this.actionBarContextViewClass = found;
    }

    @Override
    public final Class getViewClass() {
        return this.actionBarContextViewClass;
    }
}
