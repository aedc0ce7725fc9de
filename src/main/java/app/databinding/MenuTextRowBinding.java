/*
 * Wraps a row whose root view is itself the title text. bind therefore needs no child lookup: it
 * casts the root and passes it as both root and title.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/** Binding of layout rv_item_menu_text.xml: a menu list row that is only a title text. */
public final class MenuTextRowBinding implements ViewBinding {
    @NonNull
    private final PepperTextView rootView;
    @NonNull
    public final PepperTextView title;

    /**
     * Private, so instances come only from bind, which passes the same view twice.
     */
    private MenuTextRowBinding(@NonNull PepperTextView rootView, @NonNull PepperTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public PepperTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the text view itself. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.rv_item_menu_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuTextRowBinding bind(@NonNull View rootView) {
        // Explicit check despite @NonNull, since the annotation alone does not stop a caller from
        // passing null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a PepperTextView. The same object then
        // backs both getRoot() and title.
        PepperTextView title = (PepperTextView) rootView;
        return new MenuTextRowBinding(title, title);
    }
}
