/*
 * Reports the Material ScrimInsetsFrameLayout class to FrameLayoutClass, resolved by
 * Class.forName, or null on an Exception. NavigationViewClass extends this class and overrides its
 * result.
 */
package app.compat;

public class ScrimInsetsFrameLayoutClass extends FrameLayoutClass {
    public final Class scrimInsetsFrameLayoutClass;

    public ScrimInsetsFrameLayoutClass() {
        Class found;
        try {
            found = Class.forName("com.google.android.material.internal.ScrimInsetsFrameLayout");
        }
        catch(Exception ignored) {
            found = null;
        }

        this.scrimInsetsFrameLayoutClass = found;
    }

    @Override  // app.compat.FrameLayoutClass
    public Class getViewClass() {
        return this.scrimInsetsFrameLayoutClass;
    }
}
