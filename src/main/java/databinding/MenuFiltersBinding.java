package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout menu_filters.xml: the root, the filters panel and the list of filters in it.
 */
public final class MenuFiltersBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /** The panel of the filters, shown while the search's filters are open. */
    @NonNull
    public final LinearLayout filtersContainer;
    /** The list of the filters, kept out of the panel's show and hide transition. */
    @NonNull
    public final RecyclerView filtersRecyclerView;

    public MenuFiltersBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout filtersContainer,
            @NonNull RecyclerView filtersRecyclerView) {
        this.rootView = rootView;
        this.filtersContainer = filtersContainer;
        this.filtersRecyclerView = filtersRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuFiltersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static MenuFiltersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filtersContainer;
            LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
            if (filtersContainer == null) {
                break missingId;
            }
            id = R.id.filtersRecyclerView;
            RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (filtersRecyclerView == null) {
                break missingId;
            }
            return new MenuFiltersBinding((FrameLayout) rootView, filtersContainer, filtersRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
