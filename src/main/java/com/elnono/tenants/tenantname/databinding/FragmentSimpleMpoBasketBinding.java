/*
 * Binds the simple MPO basket screen under a CoordinatorLayout root: a basket card and two
 * included layouts, the checkout form and the app bar, each wrapped in its own binding class. bind
 * finds the card, then finds each included root by id and hands it to that binding's bind. The
 * object is built only after all three steps succeed. getIncOrderCheckoutContent returns the same
 * form binding as largeFormBinding.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.LargeFormBinding;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;
import databinding.PreOrderActivityOc2AppBarBinding;

/**
 * Binding of layout fragment_simple_mpo_basket.xml: the root and the views its callers read.
 */
public final class FragmentSimpleMpoBasketBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    /**
     * Bound to the view with id card_basket.
     */
    @NonNull
    public final MaterialCardView cardBasket;
    /**
     * Built from the view with id inc_order_checkout_content; the getter below returns this same
     * object.
     */
    @NonNull
    public final LargeFormBinding largeFormBinding;
    /** The included app bar of the ordering journey (the activity's setupAppBar fills it). */
    @NonNull
    public final PreOrderActivityOc2AppBarBinding toolbarBinding;

    /**
     * Stores the card and both nested bindings unchecked; bind verifies them before calling this.
     */
    public FragmentSimpleMpoBasketBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialCardView cardBasket, @NonNull LargeFormBinding largeFormBinding, @NonNull PreOrderActivityOc2AppBarBinding toolbarBinding) {
        this.rootView = rootView;
        this.cardBasket = cardBasket;
        this.largeFormBinding = largeFormBinding;
        this.toolbarBinding = toolbarBinding;
    }

    /** The included checkout content (the basket form), under the name the basket screens use. */
    @NonNull
    public LargeFormBinding getIncOrderCheckoutContent() {
        return largeFormBinding;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSimpleMpoBasketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSimpleMpoBasketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout's root; attaching is done
        // next if requested.
        View root = inflater.inflate(R.layout.fragment_simple_mpo_basket, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentSimpleMpoBasketBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set before its search, so a break leaves id at the first missing view.
        missingId: {
            id = R.id.card_basket;
            MaterialCardView cardBasket = ViewBindings.findChildViewById(rootView, id);
            if (cardBasket == null) {
                break missingId;
            }
            // Only the include's root view is checked here.
            id = R.id.inc_order_checkout_content;
            View largeFormBindingView = ViewBindings.findChildViewById(rootView, id);
            if (largeFormBindingView == null) {
                break missingId;
            }
            // The root is passed to LargeFormBinding.bind. If that call throws, the exception
            // leaves this method directly, bypassing the message below.
            LargeFormBinding largeFormBinding = LargeFormBinding.bind(largeFormBindingView);
            // id is reset before the app bar search, so a missing toolbar_binding is reported by
            // its own name, not the form's.
            id = R.id.toolbar_binding;
            View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBindingView == null) {
                break missingId;
            }
            PreOrderActivityOc2AppBarBinding toolbarBinding = PreOrderActivityOc2AppBarBinding.bind(toolbarBindingView);
            // A root that is not a CoordinatorLayout throws ClassCastException here.
            return new FragmentSimpleMpoBasketBinding((CoordinatorLayout) rootView, cardBasket, largeFormBinding, toolbarBinding);
        }
        // For example, if the card and form are found but toolbar_binding is not, id holds
        // R.id.toolbar_binding and the message ends with its package:id/toolbar_binding name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
