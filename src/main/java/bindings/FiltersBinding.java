/*
 * Gives typed access to the filters header's single text view: inflate creates the layout and
 * passes its root to bind, which finds the label by id and wraps both.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout layout_filters_header.xml: the menu filters header; its tags label shows while any filter is a tag.
 */
public final class FiltersBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperTextView tagsLabel;

    public FiltersBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView tagsLabel) {
        this.rootView = rootView;
        this.tagsLabel = tagsLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiltersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root, which bind casts to LinearLayout;
        // the view is then added to parent by hand, so parent cannot be null in that case.
        View root = inflater.inflate(R.layout.layout_filters_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FiltersBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return, so the only way past it is the
        // exception naming the id that was not found.
        missingId: {
            id = R.id.tagsLabel;
            PepperTextView tagsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tagsLabel == null) {
                break missingId;
            }
            return new FiltersBinding((LinearLayout) rootView, tagsLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
