/*
 * Narrows CompoundButtonInfo to the platform RadioButton, which needs no lookup.
 */
package app.compat;

import android.widget.RadioButton;

public class RadioButtonClass extends CompoundButtonInfo {
    @Override  // app.compat.CompoundButtonInfo
    public Class getViewClass() {
        return RadioButton.class;
    }
}
