/*
 * Holds the inflated search bar layout and its input field, so callers read views from fields.
 * Both inflate overloads build the tree from R.layout.search_bar and pass its root to bind. bind
 * finds the input child and pairs it with the root. The root must be a FrameLayout, since bind
 * casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

/**
 * Binding of layout search_bar.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperEditText searchInput;

    public SearchBarBinding(@NonNull FrameLayout rootView, @NonNull PepperEditText searchInput) {
        this.rootView = rootView;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_bar, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labelled block to the shared throw below, and a found
        // view returns from inside it.
        missingId: {
            id = R.id.searchInput;
            PepperEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            return new SearchBarBinding((FrameLayout) rootView, searchInput);
        }
        // id still holds the identifier that was not found, so the message ends in its resource
        // name, such as id/searchInput.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
