/*
 * Binds a checkout payment info row: a FrameLayout root with a price text and a title text.
 * inflate creates the tree, attaches it only when asked, and passes it to bind. bind finds
 * priceText and then titleText by id and builds the binding only when both are found.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_checkout_payment_info.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RvItemCheckoutPaymentInfoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperTextView priceText;
    @NonNull
    public final PepperTextView titleText;

    public RvItemCheckoutPaymentInfoBinding(@NonNull FrameLayout rootView, @NonNull PepperTextView priceText, @NonNull PepperTextView titleText) {
        this.rootView = rootView;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemCheckoutPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemCheckoutPaymentInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root itself; with attachToParent true, addView attaches it and
        // parent must not be null.
        View root = inflater.inflate(R.layout.rv_item_checkout_payment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemCheckoutPaymentInfoBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break reports whichever of the two was missing
        // first; if both are absent, only priceText is named.
        missingId: {
            id = R.id.priceText;
            PepperTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.titleText;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new RvItemCheckoutPaymentInfoBinding((FrameLayout) rootView, priceText, titleText);
        }
        // The recorded id becomes a full resource name, so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
