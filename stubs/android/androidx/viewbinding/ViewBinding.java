// Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding,
// which Maven Central does not serve; 8.7.3 and 8.5.0 were asked for and refused).
// Same package, name and member as the real interface.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A type which binds the views in a layout XML to fields. */
public interface ViewBinding {
    /** Returns the outermost {@link View} in the associated layout file. */
    @NonNull
    View getRoot();
}
