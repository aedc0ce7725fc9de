/*
 * Reports the platform's internal PhoneWindow$DecorView class, where the $ names a nested class.
 * If Class.forName throws an Exception, getViewClass returns null.
 */
package app.compat;

public final class DecorViewClass extends FrameLayoutClass {
    public final Class decorViewClass;

    public DecorViewClass() {
        Class found;
        try {
            found = Class.forName("com.android.internal.policy.impl.PhoneWindow$DecorView");
        }
        catch(Exception ignored) {
            found = null;
        }

        this.decorViewClass = found;
    }

    @Override
    public final Class getViewClass() {
        return this.decorViewClass;
    }
}
