/*
 * Narrows CompoundButtonInfo to the platform ToggleButton, which needs no lookup.
 */
package app.compat;

import android.widget.ToggleButton;

public class ToggleButtonClass extends CompoundButtonInfo {
    @Override  // app.compat.CompoundButtonInfo
    public Class getViewClass() {
        return ToggleButton.class;
    }
}
