/*
 * Reports the app's MenuItemView class to CheckedTextViewClass. The constructor touches one of its
 * static fields to force loading, and stores null if that throws an Exception.
 */
package app.compat;

import app.menu.MenuItemView;

public final class MenuItemViewClass extends CheckedTextViewClass {
    public final Class menuItemViewClass;

    public MenuItemViewClass() {
        Class found;
        try {
            found = MenuItemView.class;
            // reading a static field loads the class
            int probe = MenuItemView.probeValue;
        }
        catch(Exception ignored) {
            found = null;
        }

        this.menuItemViewClass = found;
    }

    @Override
    public final Class getViewClass() {
        return this.menuItemViewClass;
    }
}
