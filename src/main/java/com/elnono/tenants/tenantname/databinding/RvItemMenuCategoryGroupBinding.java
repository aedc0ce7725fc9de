/*
 * Wraps one inflated menu-category tile: a FrameLayout root with a MaterialCardView, an
 * AspectRatioImageView and a PepperTextView inside. inflate turns the layout into views and hands
 * the root to bind. bind finds the three children by id in a fixed order and constructs the
 * binding only when all three exist, so callers can use every field without null checks.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView;
import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_menu_category_group.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RvItemMenuCategoryGroupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * The card found by id contentContainer; imageIv and overlayTv are looked up on their own, not
     * through it.
     */
    @NonNull
    public final MaterialCardView contentContainer;
    @NonNull
    public final AspectRatioImageView imageIv;
    @NonNull
    public final PepperTextView overlayTv;

    public RvItemMenuCategoryGroupBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView contentContainer, @NonNull AspectRatioImageView imageIv, @NonNull PepperTextView overlayTv) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.imageIv = imageIv;
        this.overlayTv = overlayTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemMenuCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's own layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemMenuCategoryGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added by hand below. This gives the
        // root the same parent-shaped layout params whether or not it is attached.
        View root = inflater.inflate(R.layout.rv_item_menu_category_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemMenuCategoryGroupBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run contentContainer, then imageIv, then overlayTv. The first missing view ends
        // the block with id still set to it, and later views are never searched.
        missingId: {
            id = R.id.contentContainer;
            MaterialCardView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.imageIv;
            AspectRatioImageView imageIv = ViewBindings.findChildViewById(rootView, id);
            if (imageIv == null) {
                break missingId;
            }
            id = R.id.overlayTv;
            PepperTextView overlayTv = ViewBindings.findChildViewById(rootView, id);
            if (overlayTv == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a FrameLayout.
            return new RvItemMenuCategoryGroupBinding((FrameLayout) rootView, contentContainer, imageIv, overlayTv);
        }
        // getResourceName gives the id in its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
