/*
 * Binds the pre_order_menu_search layout: fifteen views, two of them included layouts wrapped in
 * their own bindings. inflate only creates the root and defers to bind. bind checks the fifteen
 * ids in a fixed order and throws at the first one it cannot find. None of the views is optional,
 * so bind never passes null to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout pre_order_menu_search.xml: the root and the views its callers read; cartLayout
 * is the included layout_search_cart.
 * no constructor call: fields and types from callers' names
 */
public final class PreOrderMenuSearchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * addAndCart, dimBackground and nsvExpand are typed as plain View, so callers need a cast for
     * any widget-specific method; bind only checks that their ids exist.
     */
    @NonNull
    public final View addAndCart;
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * A nested binding rooted at the view found by the cartLayout id; its inner views come from
     * LayoutSearchCartBinding.bind.
     */
    @NonNull
    public final LayoutSearchCartBinding cartLayout;
    @NonNull
    public final ImageView close;
    @NonNull
    public final MaterialCardView containerMenuSearch;
    @NonNull
    public final MaterialCardView cvSearchBarContainer;
    @NonNull
    public final View dimBackground;
    @NonNull
    public final EditText etSearchMenu;
    /**
     * Comes from the databinding package rather than this one, hence the qualified name; it wraps
     * the root found by the layoutMenuList id.
     */
    @NonNull
    public final databinding.PreOrderActivityOc2Binding layoutMenuList;
    @NonNull
    public final TextInputLayout layoutSearch;
    @NonNull
    public final View nsvExpand;
    @NonNull
    public final ImageView platesIcon;
    @NonNull
    public final RecyclerView rvMenuList;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final TextView tvNoResults;

    /**
     * Only assigns; the guarantee that all views belong to one inflated layout comes from bind,
     * not from here.
     */
    public PreOrderMenuSearchBinding(@NonNull FrameLayout rootView, @NonNull View addAndCart, @NonNull AppBarLayout appBarLayout, @NonNull LayoutSearchCartBinding cartLayout, @NonNull ImageView close, @NonNull MaterialCardView containerMenuSearch, @NonNull MaterialCardView cvSearchBarContainer, @NonNull View dimBackground, @NonNull EditText etSearchMenu, @NonNull databinding.PreOrderActivityOc2Binding layoutMenuList, @NonNull TextInputLayout layoutSearch, @NonNull View nsvExpand, @NonNull ImageView platesIcon, @NonNull RecyclerView rvMenuList, @NonNull ImageView searchIcon, @NonNull TextView tvNoResults) {
        this.rootView = rootView;
        this.addAndCart = addAndCart;
        this.appBarLayout = appBarLayout;
        this.cartLayout = cartLayout;
        this.close = close;
        this.containerMenuSearch = containerMenuSearch;
        this.cvSearchBarContainer = cvSearchBarContainer;
        this.dimBackground = dimBackground;
        this.etSearchMenu = etSearchMenu;
        this.layoutMenuList = layoutMenuList;
        this.layoutSearch = layoutSearch;
        this.nsvExpand = nsvExpand;
        this.platesIcon = platesIcon;
        this.rvMenuList = rvMenuList;
        this.searchIcon = searchIcon;
        this.tvNoResults = tvNoResults;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreOrderMenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreOrderMenuSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent so it gets matching layout params, then attached by hand only
        // when asked; bind always sees the layout root.
        View root = inflater.inflate(R.layout.pre_order_menu_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static PreOrderMenuSearchBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so when a break leaves the block, id is still the
        // one whose view was not found.
        int id;
        missingId: {
            // Lookups run in this order, so with both addAndCart and tvNoResults missing, the
            // exception names addAndCart only.
            id = R.id.addAndCart;
            View addAndCart = ViewBindings.findChildViewById(rootView, id);
            if (addAndCart == null) {
                break missingId;
            }
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.cartLayout;
            View cartLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (cartLayoutView == null) {
                break missingId;
            }
            // The cart include is bound as soon as it is found, before close and the later views
            // are checked.
            LayoutSearchCartBinding cartLayout = LayoutSearchCartBinding.bind(cartLayoutView);
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.containerMenuSearch;
            MaterialCardView containerMenuSearch = ViewBindings.findChildViewById(rootView, id);
            if (containerMenuSearch == null) {
                break missingId;
            }
            id = R.id.cvSearchBarContainer;
            MaterialCardView cvSearchBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvSearchBarContainer == null) {
                break missingId;
            }
            id = R.id.dimBackground;
            View dimBackground = ViewBindings.findChildViewById(rootView, id);
            if (dimBackground == null) {
                break missingId;
            }
            id = R.id.etSearchMenu;
            EditText etSearchMenu = ViewBindings.findChildViewById(rootView, id);
            if (etSearchMenu == null) {
                break missingId;
            }
            id = R.id.layoutMenuList;
            View layoutMenuListView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuListView == null) {
                break missingId;
            }
            // Bound right after its root is found; the remaining six lookups, layoutSearch through
            // tvNoResults, follow.
            databinding.PreOrderActivityOc2Binding layoutMenuList = databinding.PreOrderActivityOc2Binding.bind(layoutMenuListView);
            id = R.id.layoutSearch;
            TextInputLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }
            id = R.id.nsvExpand;
            View nsvExpand = ViewBindings.findChildViewById(rootView, id);
            if (nsvExpand == null) {
                break missingId;
            }
            id = R.id.platesIcon;
            ImageView platesIcon = ViewBindings.findChildViewById(rootView, id);
            if (platesIcon == null) {
                break missingId;
            }
            id = R.id.rvMenuList;
            RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView, id);
            if (rvMenuList == null) {
                break missingId;
            }
            id = R.id.searchIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }
            id = R.id.tvNoResults;
            TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResults == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new PreOrderMenuSearchBinding((FrameLayout) rootView, addAndCart, appBarLayout, cartLayout, close, containerMenuSearch, cvSearchBarContainer, dimBackground, etSearchMenu, layoutMenuList, layoutSearch, nsvExpand, platesIcon, rvMenuList, searchIcon, tvNoResults);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
