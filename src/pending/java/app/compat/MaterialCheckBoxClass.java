/*
 * Narrows AppCompatCheckBoxClass to the Material checkbox, found by name. The parent constructor
 * still runs first and fills its own checkBoxClass.
 */
package app.compat;

import app.reflect.ClassUtils;

public final class MaterialCheckBoxClass extends AppCompatCheckBoxClass {
    public final Class materialCheckBoxClass;

    public MaterialCheckBoxClass() {
        this.materialCheckBoxClass = ClassUtils.findClass("com.google.android.material.checkbox.MaterialCheckBox");
    }

    @Override
    public final Class getViewClass() {
        return this.materialCheckBoxClass;
    }
}
