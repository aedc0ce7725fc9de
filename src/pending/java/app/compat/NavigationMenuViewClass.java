/*
 * Reports the Material NavigationMenuView class. The field initializer runs after
 * RecyclerViewHandler's constructor finishes.
 */
package app.compat;

import app.reflect.ClassUtils;

public final class NavigationMenuViewClass extends RecyclerViewHandler {
    public final Class navigationMenuViewClass = ClassUtils.findClass("com.google.android.material.internal.NavigationMenuView");

    @Override
    public final Class getViewClass() {
        return this.navigationMenuViewClass;
    }
}
