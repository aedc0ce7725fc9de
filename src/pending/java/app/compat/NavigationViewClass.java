/*
 * Reports the Material NavigationView class, found by name. The ScrimInsetsFrameLayoutClass
 * constructor runs first and performs its own lookup.
 */
package app.compat;

import app.reflect.ClassUtils;

public final class NavigationViewClass extends ScrimInsetsFrameLayoutClass {
    public final Class navigationViewClass;

    public NavigationViewClass() {
        this.navigationViewClass = ClassUtils.findClass("com.google.android.material.navigation.NavigationView");
    }

    @Override
    public final Class getViewClass() {
        return this.navigationViewClass;
    }
}
