/*
 * Gives CheckBoxClass the appcompat AppCompatCheckBox class, loaded in the constructor, or null if
 * loading fails. MaterialCheckBoxClass extends this and overrides getViewClass.
 */
package app.compat;

import androidx.appcompat.widget.AppCompatCheckBox;

public class AppCompatCheckBoxClass extends CheckBoxClass {
    public final Class checkBoxClass;

    public AppCompatCheckBoxClass() {
        Class found;
        // Exception or LinkageError from loading both fall back to null.
        try {
            found = AppCompatCheckBox.class;
            // reading a static field loads the class
            int probe = AppCompatCheckBox.e;
        }
        catch(Exception | LinkageError ignored) {
            found = null;
        }

        this.checkBoxClass = found;
    }

    @Override  // app.compat.CheckBoxClass
    public Class getViewClass() {
        return this.checkBoxClass;
    }
}
