/*
 * Narrows the EditTextClass view type to the platform AutoCompleteTextView, so no lookup or null
 * case arises.
 */
package app.compat;

import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewClass extends EditTextClass {
    @Override  // app.compat.EditTextClass
    public Class getViewClass() {
        return AutoCompleteTextView.class;
    }
}
