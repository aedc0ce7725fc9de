/*
 * Reports the Material FloatingActionButton class to ImageButtonAdapter, found by name once in the
 * constructor and kept in a final field.
 */
package app.compat;

import app.reflect.ClassUtils;

public final class FloatingActionButtonClass extends ImageButtonAdapter {
    public final Class floatingActionButtonClass;

    public FloatingActionButtonClass() {
        this.floatingActionButtonClass = ClassUtils.findClass("com.google.android.material.floatingactionbutton.FloatingActionButton");
    }

    @Override
    public final Class getViewClass() {
        return this.floatingActionButtonClass;
    }
}
