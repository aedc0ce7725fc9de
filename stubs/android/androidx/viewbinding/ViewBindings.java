// Stand-in for androidx.viewbinding.ViewBindings (artifact androidx.databinding:viewbinding,
// which Maven Central does not serve; 8.7.3 and 8.5.0 were asked for and refused).
// Same package, name and behaviour as the real helper that generated bindings call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Utility methods for generated view binding code. */
public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Like {@code findViewById} but skips {@code rootView} itself: the view with {@code id} is
     * looked for among the descendants of each direct child, child by child, and the first match
     * is returned. A root that is not a {@link ViewGroup} has no children, so the result is null.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        final int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
