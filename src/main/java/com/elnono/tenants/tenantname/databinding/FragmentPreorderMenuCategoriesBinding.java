/*
 * Binds the pre-order menu categories screen under a CoordinatorLayout root: a categories list, a
 * header card, a filter overlay, a placeholder text, a progress bar and three included layouts.
 * For plain views, bind uses the view found by id. For each included layout, it finds the included
 * root by id and passes it to that layout's own binding class. The nested bindings are therefore
 * built before this object. A missing id stops the work at that point and throws with its resource
 * name.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import databinding.PreOrderActivityOc2Binding;
import app.databinding.LedBinding;
import databinding.PreOrderActivityOc2AppBarBinding;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout fragment_preorder_menu_categories.xml: the root and the views its callers read.
 */
public final class FragmentPreorderMenuCategoriesBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final RecyclerView categoriesRv;
    /**
     * Bound to the view with id contentContainer.
     */
    @NonNull
    public final MaterialCardView headerCard;
    /**
     * Bound to id filtersOverlay and typed as plain View, so any widget with that id passes.
     */
    @NonNull
    public final View overlay;
    /**
     * A nested binding rather than a view: bind builds it from the view with id filtersView.
     */
    @NonNull
    public final PreOrderActivityOc2Binding filters;
    /**
     * Built from the view with id toolbarView.
     */
    @NonNull
    public final PreOrderActivityOc2AppBarBinding toolbar;
    /**
     * Built from the view with id basketBarView.
     */
    @NonNull
    public final LedBinding basket;
    /**
     * Bound to id placeholderText.
     */
    @NonNull
    public final PepperTextView placeholderTv;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stores the views and nested bindings unchecked; bind is the path that proves each exists
     * first.
     */
    public FragmentPreorderMenuCategoriesBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView categoriesRv, @NonNull MaterialCardView headerCard, @NonNull View overlay, @NonNull PreOrderActivityOc2Binding filters, @NonNull PreOrderActivityOc2AppBarBinding toolbar, @NonNull LedBinding basket, @NonNull PepperTextView placeholderTv, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.categoriesRv = categoriesRv;
        this.headerCard = headerCard;
        this.overlay = overlay;
        this.filters = filters;
        this.toolbar = toolbar;
        this.basket = basket;
        this.placeholderTv = placeholderTv;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPreorderMenuCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreorderMenuCategoriesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so that bind gets the layout's root; the next lines
        // attach by hand when asked.
        View root = inflater.inflate(R.layout.fragment_preorder_menu_categories, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentPreorderMenuCategoriesBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every search, so a break out of this block leaves it naming the
        // first view not found.
        missingId: {
            id = R.id.categoriesRv;
            RecyclerView categoriesRv = ViewBindings.findChildViewById(rootView, id);
            if (categoriesRv == null) {
                break missingId;
            }
            id = R.id.contentContainer;
            MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
            if (headerCard == null) {
                break missingId;
            }
            id = R.id.filtersOverlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            // Only the included root's presence is checked here.
            id = R.id.filtersView;
            View filtersView = ViewBindings.findChildViewById(rootView, id);
            if (filtersView == null) {
                break missingId;
            }
            // The found root is handed to PreOrderActivityOc2Binding.bind. If that call throws,
            // the exception leaves this method directly, without reaching the message built below.
            PreOrderActivityOc2Binding filters = PreOrderActivityOc2Binding.bind(filtersView);
            id = R.id.toolbarView;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Same step for the app bar include; as with filters, an exception from this bind call
            // passes straight out of this method.
            PreOrderActivityOc2AppBarBinding toolbar = PreOrderActivityOc2AppBarBinding.bind(toolbarView);
            id = R.id.basketBarView;
            View basketView = ViewBindings.findChildViewById(rootView, id);
            if (basketView == null) {
                break missingId;
            }
            // The basket bar include is wrapped the same way, after its root is found under
            // basketBarView.
            LedBinding basket = LedBinding.bind(basketView);
            id = R.id.placeholderText;
            PepperTextView placeholderTv = ViewBindings.findChildViewById(rootView, id);
            if (placeholderTv == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // A root that is not a CoordinatorLayout throws ClassCastException here.
            return new FragmentPreorderMenuCategoriesBinding((CoordinatorLayout) rootView, categoriesRv, headerCard, overlay, filters, toolbar, basket, placeholderTv, progressBar);
        }
        // The first missing id, for example R.id.placeholderText when only that view is absent, is
        // turned into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
