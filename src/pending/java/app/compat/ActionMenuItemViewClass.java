/*
 * Reports the appcompat ActionMenuItemView class to its AppCompatTextViewBaseClass parent. The
 * class is looked up by name through ClassUtils.findClass once, at construction.
 */
package app.compat;

import app.reflect.ClassUtils;

public final class ActionMenuItemViewClass extends AppCompatTextViewBaseClass {
    public final Class actionMenuItemViewClass;

    public ActionMenuItemViewClass() {
        this.actionMenuItemViewClass = ClassUtils.findClass("androidx.appcompat.view.menu.ActionMenuItemView");
    }

    @Override
    public final Class getViewClass() {
        return this.actionMenuItemViewClass;
    }
}
