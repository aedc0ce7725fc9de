/*
 * Binds the pre-order menu screen's layout and gives callers two names for some of the same views.
 * bind looks up ten required views in order (four direct ones, three includes wrapped in their own
 * bindings, then the list, its text and the progress bar) plus one optional placeholder, and
 * passes them all to the constructor. The constructor then sets maxHeightFrame and toolbarBinding
 * as aliases of frameLayout and appBinding3. It also builds toolbarGroup by binding a further row
 * inside the toolbar's root. Creating this binding can therefore fail both in bind and inside the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout;
import com.elnono.tenants.tenantname.ui.customViews.menu_cat_picker.CategoriesPickerContainer;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout fragment_preorder_menu_main.xml (the pre-order menu), with the views, types
 * and ids PreorderMenuInflater looks up: the category picker and its height-capped frame, the item
 * collection card, the empty view, the included category list (appBinding3), the included toolbar,
 * the included basket summary card, the menu list, its placeholder text and progress, and the
 * optional placeholder.
 */
public final class PreOrderMainBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final MaxHeightFrameLayout frameLayout;
    @NonNull
    public final CategoriesPickerContainer categoryPicker;
    @NonNull
    public final MaterialCardView itemCollectionSummary;
    @NonNull
    public final View empty;
    @NonNull
    public final AppBarBinding appBinding3;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final ContentHolder summaryCard;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final PepperTextView placeholderTv;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * The only field that may be null: bind looks it up without a check, so a layout lacking the
     * placeholder id still binds.
     */
    @Nullable
    public final View placeholder;
    /** The menu screen's names: the height-capped picker frame ({@link #frameLayout}). */
    @NonNull
    public final MaxHeightFrameLayout maxHeightFrame;
    /** The included filter panel ({@link #appBinding3}: its frame and list). */
    @NonNull
    public final AppBarBinding toolbarBinding;
    /** The toolbar's category row, applied-filters container and filter button. */
    @NonNull
    public final PreOrderMenuToolbarGroupBinding toolbarGroup;

    /**
     * Besides storing the views, it derives three more fields, so a binding built by hand gets
     * them too; if the toolbar root lacks preorder_category_layout, preorder_filter_container or
     * filterButton, construction throws.
     */
    public PreOrderMainBinding(@NonNull CoordinatorLayout rootView, @NonNull MaxHeightFrameLayout frameLayout, @NonNull CategoriesPickerContainer categoryPicker, @NonNull MaterialCardView itemCollectionSummary, @NonNull View empty, @NonNull AppBarBinding appBinding3, @NonNull ToolbarBinding toolbar, @NonNull ContentHolder summaryCard, @NonNull RecyclerView recycler, @NonNull PepperTextView placeholderTv, @NonNull ProgressBar progressBar, @Nullable View placeholder) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.categoryPicker = categoryPicker;
        this.itemCollectionSummary = itemCollectionSummary;
        this.empty = empty;
        this.appBinding3 = appBinding3;
        this.toolbar = toolbar;
        this.summaryCard = summaryCard;
        this.recycler = recycler;
        this.placeholderTv = placeholderTv;
        this.progressBar = progressBar;
        this.placeholder = placeholder;
        // Holds the same object as frameLayout; both names refer to one view.
        this.maxHeightFrame = frameLayout;
        // Holds the same object as appBinding3, so either name reaches the same included views.
        this.toolbarBinding = appBinding3;
        // Searches only below the toolbar argument's root, so row ids placed elsewhere in the
        // screen are not found and the constructor throws NullPointerException naming the first
        // missing one.
        this.toolbarGroup = PreOrderMenuToolbarGroupBinding.bind(toolbar.getRoot());
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreOrderMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; with attachToParent true and a null parent,
        // the later addView throws.
        View root = inflater.inflate(R.layout.fragment_preorder_menu_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing required one throws with its resource name. */
    @NonNull
    public static PreOrderMainBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so a break leaves it on the view that was missing
        // and the message after the block names that view.
        int id;
        missingId: {
            id = R.id.cat_picker_content_container;
            MaxHeightFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.category_picker;
            CategoriesPickerContainer categoryPicker = ViewBindings.findChildViewById(rootView, id);
            if (categoryPicker == null) {
                break missingId;
            }
            id = R.id.item_collection_summary;
            MaterialCardView itemCollectionSummary = ViewBindings.findChildViewById(rootView, id);
            if (itemCollectionSummary == null) {
                break missingId;
            }
            id = R.id.empty;
            View empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }
            // The include is found by its id, app_bar, while the field is called appBinding3; its
            // nested bind receives the included root.
            id = R.id.app_bar;
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            AppBarBinding appBinding3 = AppBarBinding.bind(appBarView);
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // ToolbarBinding wraps the included toolbar; the constructor later reuses its root to
            // build toolbarGroup.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.summary_card;
            View summaryCardView = ViewBindings.findChildViewById(rootView, id);
            if (summaryCardView == null) {
                break missingId;
            }
            ContentHolder summaryCard = ContentHolder.bind(summaryCardView);
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.placeholder_tv;
            PepperTextView placeholderTv = ViewBindings.findChildViewById(rootView, id);
            if (placeholderTv == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Looked up directly, without setting id or breaking, so a missing placeholder yields
            // null instead of an exception.
            View placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder);
            // Casts the root, so a layout whose root is not a CoordinatorLayout throws
            // ClassCastException here instead of the missing-view error.
            return new PreOrderMainBinding((CoordinatorLayout) rootView, frameLayout, categoryPicker, itemCollectionSummary, empty, appBinding3, toolbar, summaryCard, recycler, placeholderTv, progressBar, placeholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
