/*
 * Wraps one inflated product-modifier row: a LinearLayout root holding an ImageView, a nested
 * LinearLayout, a RecyclerView and three PepperTextViews. inflate produces the views and calls
 * bind. bind maps the six snake_case ids to camelCase fields and builds the binding only after all
 * six are found, so no field is null afterwards.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_product_modifier.xml: the root and the views its callers read.
 */
public final class RvItemProductModifierBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView addBtnImg;
    /**
     * A LinearLayout found by id container_ll inside the root. It is a different view from
     * rootView even though both have the same type.
     */
    @NonNull
    public final LinearLayout containerLl;
    /**
     * The options list, found by id options_rv.
     */
    @NonNull
    public final RecyclerView optionsRv;
    /**
     * Three PepperTextViews share a type; only the ids details_type_text, option_name_text and
     * title_text map them to these fields.
     */
    @NonNull
    public final PepperTextView detailsTypeText;
    @NonNull
    public final PepperTextView optionNameText;
    @NonNull
    public final PepperTextView titleText;

    /**
     * Takes views that are already resolved and does no lookup or null check of its own, so bind
     * is the path that guarantees non-null fields.
     */
    public RvItemProductModifierBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBtnImg, @NonNull LinearLayout containerLl, @NonNull RecyclerView optionsRv, @NonNull PepperTextView detailsTypeText, @NonNull PepperTextView optionNameText, @NonNull PepperTextView titleText) {
        this.rootView = rootView;
        this.addBtnImg = addBtnImg;
        this.containerLl = containerLl;
        this.optionsRv = optionsRv;
        this.detailsTypeText = detailsTypeText;
        this.optionNameText = optionNameText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemProductModifierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemProductModifierBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only decides the root's layout params; the view is added to it below only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.rv_item_product_modifier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemProductModifierBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run add_btn_img, container_ll, options_rv, details_type_text, option_name_text,
        // title_text. The first missing view stops the block with id left on it; for example, a
        // missing options_rv is reported even if title_text is missing too.
        missingId: {
            id = R.id.add_btn_img;
            ImageView addBtnImg = ViewBindings.findChildViewById(rootView, id);
            if (addBtnImg == null) {
                break missingId;
            }
            id = R.id.container_ll;
            LinearLayout containerLl = ViewBindings.findChildViewById(rootView, id);
            if (containerLl == null) {
                break missingId;
            }
            id = R.id.options_rv;
            RecyclerView optionsRv = ViewBindings.findChildViewById(rootView, id);
            if (optionsRv == null) {
                break missingId;
            }
            id = R.id.details_type_text;
            PepperTextView detailsTypeText = ViewBindings.findChildViewById(rootView, id);
            if (detailsTypeText == null) {
                break missingId;
            }
            id = R.id.option_name_text;
            PepperTextView optionNameText = ViewBindings.findChildViewById(rootView, id);
            if (optionNameText == null) {
                break missingId;
            }
            id = R.id.title_text;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new RvItemProductModifierBinding((LinearLayout) rootView, addBtnImg, containerLl, optionsRv, detailsTypeText, optionNameText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
