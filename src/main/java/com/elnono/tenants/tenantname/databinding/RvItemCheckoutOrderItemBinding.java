/*
 * Binds a checkout order item row: a FrameLayout root with four text views for price, quantity,
 * subtitle and title. The inflate path hands the new tree to bind, which looks the four up by id
 * in the order priceText, quantityText, subtitleText, titleText. It builds the binding only if
 * every lookup succeeds, and otherwise throws naming the first absent view.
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
 * Binding of layout rv_item_checkout_order_item.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RvItemCheckoutOrderItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperTextView priceText;
    @NonNull
    public final PepperTextView quantityText;
    @NonNull
    public final PepperTextView subtitleText;
    @NonNull
    public final PepperTextView titleText;

    public RvItemCheckoutOrderItemBinding(@NonNull FrameLayout rootView, @NonNull PepperTextView priceText, @NonNull PepperTextView quantityText, @NonNull PepperTextView subtitleText, @NonNull PepperTextView titleText) {
        this.rootView = rootView;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemCheckoutOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is returned detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemCheckoutOrderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root itself; attaching happens only through addView when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_checkout_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemCheckoutOrderItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so the first null lookup breaks out with that id. For
        // example, with subtitleText and titleText both absent, the block breaks at subtitleText
        // and the error names only it.
        missingId: {
            id = R.id.priceText;
            PepperTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.quantityText;
            PepperTextView quantityText = ViewBindings.findChildViewById(rootView, id);
            if (quantityText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            PepperTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.titleText;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so it must be a FrameLayout.
            return new RvItemCheckoutOrderItemBinding((FrameLayout) rootView, priceText, quantityText, subtitleText, titleText);
        }
        // Converts the recorded id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
