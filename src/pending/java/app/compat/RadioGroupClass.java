/*
 * Narrows LinearLayoutClass to the platform RadioGroup, which is always present.
 */
package app.compat;

import android.widget.RadioGroup;

public final class RadioGroupClass extends LinearLayoutClass {
    @Override  // app.compat.LinearLayoutClass
    public final Class getViewClass() {
        return RadioGroup.class;
    }
}
