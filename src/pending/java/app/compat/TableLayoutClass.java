/*
 * Narrows LinearLayoutClass to the platform TableLayout, which needs no lookup.
 */
package app.compat;

import android.widget.TableLayout;

public final class TableLayoutClass extends LinearLayoutClass {
    @Override  // app.compat.LinearLayoutClass
    public final Class getViewClass() {
        return TableLayout.class;
    }
}
