/*
 * Gives ViewClipper the androidx SwipeRefreshLayout class, or null when it cannot be loaded, so
 * callers must treat a null view class as absent.
 */
package app.compat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.skeleton.ViewClipper;

public final class SwipeRefreshLayoutClass extends ViewClipper {
    public final Class swipeRefreshLayoutClass;

    public SwipeRefreshLayoutClass() {
        Class found;
        // Catching LinkageError along with Exception keeps a missing library from failing
        // construction.
        try {
            found = SwipeRefreshLayout.class;
            // reading a static field loads the class
            int[] probe = SwipeRefreshLayout.k0;
        }
        catch(Exception | LinkageError ignored) {
            found = null;
        }

        this.swipeRefreshLayoutClass = found;
    }

    @Override
    public final Class getViewClass() {
        return this.swipeRefreshLayoutClass;
    }
}
