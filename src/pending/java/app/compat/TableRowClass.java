/*
 * Narrows LinearLayoutClass to the platform TableRow, which needs no lookup.
 */
package app.compat;

import android.widget.TableRow;

public final class TableRowClass extends LinearLayoutClass {
    @Override  // app.compat.LinearLayoutClass
    public final Class getViewClass() {
        return TableRow.class;
    }
}
