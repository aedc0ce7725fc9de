/*
 * Reports the platform LinearLayout, and RadioGroupClass, TableLayoutClass and TableRowClass
 * narrow it.
 */
package app.compat;

import android.widget.LinearLayout;

import app.skeleton.ViewClipper;

public class LinearLayoutClass extends ViewClipper {
    @Override  // app.skeleton.ViewClipper
    public Class getViewClass() {
        return LinearLayout.class;
    }
}
