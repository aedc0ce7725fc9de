/*
 * Collects the views of the menu search screen, whose root is a CoordinatorLayout, into one object
 * that the screen reads directly. inflate builds fragment_pre_order_menu_search and delegates to
 * bind, which looks up fifteen child views in a fixed order and stops at the first one missing.
 * Two of them are roots of included layouts: the filters panel is bound in turn by
 * MenuFiltersBinding.bind and the basket bar by ContentHolder.bind, so their own binding runs as
 * part of this bind. Fields are final and filled only by the constructor, so a binding never
 * changes after bind returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.google.android.material.card.MaterialCardView;
import app.databinding.ContentHolder;

/**
 * Binding of layout fragment_pre_order_menu_search.xml: the root and the views its callers read.
 * searchInputLayout: type/id not read from inflater
 * searchRoot: type/id not read from inflater
 */
public final class MenuSearchBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final BadgeIconButton filterButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final MaterialCardView contentContainer;
    /**
     * Typed as a plain View, so only View methods apply; it is the filtersOverlay child, not the
     * filters panel itself.
     */
    @NonNull
    public final View filtersOverlay;
    /**
     * Nested binding for the included filters layout; its filtersContainer and filtersRecyclerView
     * are reached through it, not as fields of this class.
     */
    @NonNull
    public final MenuFiltersBinding filtersLayout;
    /**
     * Binding of the included basket bar, built by ContentHolder.bind from the view with id
     * basketBarView.
     */
    @NonNull
    public final ContentHolder basketBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout placeholderContainer;
    @NonNull
    public final PepperTextView placeholderText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialCardView searchContainer;
    @NonNull
    public final PepperEditText searchEditText;
    /**
     * searchInputLayout, searchRoot and divider are held as plain Views, so code that needs a
     * subclass's methods must cast them itself.
     */
    @NonNull
    public final View searchInputLayout;
    @NonNull
    public final View searchRoot;
    @NonNull
    public final View divider;

    public MenuSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull BadgeIconButton filterButton, @NonNull ImageButton backButton, @NonNull MaterialCardView contentContainer, @NonNull View filtersOverlay, @NonNull MenuFiltersBinding filtersLayout, @NonNull ContentHolder basketBar, @NonNull RecyclerView recyclerView, @NonNull LinearLayout placeholderContainer, @NonNull PepperTextView placeholderText, @NonNull ProgressBar progressBar, @NonNull MaterialCardView searchContainer, @NonNull PepperEditText searchEditText, @NonNull View searchInputLayout, @NonNull View searchRoot, @NonNull View divider) {
        this.rootView = rootView;
        this.filterButton = filterButton;
        this.backButton = backButton;
        this.contentContainer = contentContainer;
        this.filtersOverlay = filtersOverlay;
        this.filtersLayout = filtersLayout;
        this.basketBar = basketBar;
        this.recyclerView = recyclerView;
        this.placeholderContainer = placeholderContainer;
        this.placeholderText = placeholderText;
        this.progressBar = progressBar;
        this.searchContainer = searchContainer;
        this.searchEditText = searchEditText;
        this.searchInputLayout = searchInputLayout;
        this.searchRoot = searchRoot;
        this.divider = divider;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; with attachToParent true it is added by
        // addView, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_pre_order_menu_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static MenuSearchBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup leaves this labelled block with id set to that view's id, so the error
        // names the first missing view in the order below and later views are not checked.
        missingId: {
            id = R.id.cartButton;
            BadgeIconButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            id = R.id.searchBackButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.contentContainer;
            MaterialCardView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.filtersOverlay;
            View filtersOverlay = ViewBindings.findChildViewById(rootView, id);
            if (filtersOverlay == null) {
                break missingId;
            }
            id = R.id.filtersView;
            // The filters panel is found through its include id filtersView, then bound separately
            // below.
            View filtersLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (filtersLayoutView == null) {
                break missingId;
            }
            // This nested bind throws its own exception if filtersContainer or filtersRecyclerView
            // is absent from the included layout, so that failure names the inner id, not one from
            // this method.
            MenuFiltersBinding filtersLayout = MenuFiltersBinding.bind(filtersLayoutView);
            id = R.id.basketBarView;
            View basketBarView = ViewBindings.findChildViewById(rootView, id);
            if (basketBarView == null) {
                break missingId;
            }
            // Built only after basketBarView is found, so ContentHolder.bind always receives a
            // non-null view.
            ContentHolder basketBar = ContentHolder.bind(basketBarView);
            id = R.id.searchRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.placeholderContainer;
            LinearLayout placeholderContainer = ViewBindings.findChildViewById(rootView, id);
            if (placeholderContainer == null) {
                break missingId;
            }
            id = R.id.placeholderText;
            PepperTextView placeholderText = ViewBindings.findChildViewById(rootView, id);
            if (placeholderText == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.searchContainer;
            MaterialCardView searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }
            id = R.id.searchEditText;
            PepperEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }
            id = R.id.searchInputLayout;
            View searchInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchInputLayout == null) {
                break missingId;
            }
            id = R.id.searchRoot;
            View searchRoot = ViewBindings.findChildViewById(rootView, id);
            if (searchRoot == null) {
                break missingId;
            }
            id = R.id.searchDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order; the cast requires the root to be
            // a CoordinatorLayout and throws ClassCastException otherwise.
            return new MenuSearchBinding((CoordinatorLayout) rootView, filterButton, backButton, contentContainer, filtersOverlay, filtersLayout, basketBar, recyclerView, placeholderContainer, placeholderText, progressBar, searchContainer, searchEditText, searchInputLayout, searchRoot, divider);
        }
        // getResourceName turns the int id into its full package:type/entry name, so a missing
        // search field gives a message ending in id/searchEditText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
