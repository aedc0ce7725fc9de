/*
 * Gives typed access to three views inside an already inflated toolbar row. It has no inflate
 * methods, so it is only built by calling bind on an existing root, as PreOrderMainBinding's
 * constructor does with its toolbar's root. bind checks the category row, then the filter
 * container, then the filter button, and throws at the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton;

/**
 * The pre-order menu's toolbar row (in fragment_preorder_menu_main.xml's toolbar): the category
 * row, the container of the applied filters and the filter button with its badge.
 */
public final class PreOrderMenuToolbarGroupBinding implements ViewBinding {
    /**
     * Private, unlike the other bindings' root fields, so callers reach it only through getRoot;
     * it is typed as plain View because bind takes any root without a cast.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout categoryLayout;
    @NonNull
    public final FrameLayout filterContainer;
    @NonNull
    public final BadgeIconButton filterButton;

    public PreOrderMenuToolbarGroupBinding(@NonNull View rootView, @NonNull LinearLayout categoryLayout, @NonNull FrameLayout filterContainer, @NonNull BadgeIconButton filterButton) {
        this.rootView = rootView;
        this.categoryLayout = categoryLayout;
        this.filterContainer = filterContainer;
        this.filterButton = filterButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PreOrderMenuToolbarGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.preorder_category_layout;
            LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (categoryLayout == null) {
                break missingId;
            }
            id = R.id.preorder_filter_container;
            FrameLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterContainer == null) {
                break missingId;
            }
            id = R.id.filterButton;
            BadgeIconButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            // There is no cast of rootView here, so any View type can serve as the root.
            return new PreOrderMenuToolbarGroupBinding(rootView, categoryLayout, filterContainer, filterButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
