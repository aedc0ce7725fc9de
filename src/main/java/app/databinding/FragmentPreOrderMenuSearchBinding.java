/*
 * Exposes the pre-order menu search layout as a CoordinatorLayout root plus a PepperEditText named
 * searchField and a FrameLayout named searchLayout. inflate builds the tree and hands it to bind.
 * bind resolves searchField, then searchLayout, and fails on the first one that is absent. The
 * binding only stores these references and adds no listeners or state of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

/**
 * Binding of layout fragment_pre_order_menu_search.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class FragmentPreOrderMenuSearchBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final PepperEditText searchField;
    @NonNull
    public final FrameLayout searchLayout;

    public FragmentPreOrderMenuSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull PepperEditText searchField, @NonNull FrameLayout searchLayout) {
        this.rootView = rootView;
        this.searchField = searchField;
        this.searchLayout = searchLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPreOrderMenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreOrderMenuSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a null parent, as from the one-argument overload, the inflater has no parent to
        // build layout params from, so the root's layout_ attributes take effect only once the
        // root is added somewhere.
        View root = inflater.inflate(R.layout.fragment_pre_order_menu_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentPreOrderMenuSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only two children are checked; if searchField is missing, the bind fails without
            // ever looking for searchLayout.
            id = R.id.searchField;
            PepperEditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.searchLayout;
            FrameLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            // The CoordinatorLayout cast runs after both lookups, so a missing child is reported
            // first.
            return new FragmentPreOrderMenuSearchBinding((CoordinatorLayout) rootView, searchField, searchLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
