/*
 * Wraps one inflated splittable-order row: a LinearLayout root with three TextViews, a ProgressBar
 * and a ShapeableImageView. Both inflate overloads end in bind, which finds the five children by
 * id in a fixed order. It constructs the binding only if every one exists, and otherwise throws
 * naming the first one missing.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout rv_item_splittable_order_item.xml: the root and the views its callers read.
 */
public final class RvItemSplittableOrderItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * The price, description and name views share the TextView type; only their ids price_view,
     * description_view and name_view tell them apart.
     */
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView nameView;
    /**
     * Found by id progress_bar.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Found by id thumbnail_view.
     */
    @NonNull
    public final ShapeableImageView thumbnailView;

    /**
     * Stores the views as given with no checks; bind is what makes sure none of them is null.
     */
    public RvItemSplittableOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView priceView, @NonNull TextView descriptionView, @NonNull TextView nameView, @NonNull ProgressBar progressBar, @NonNull ShapeableImageView thumbnailView) {
        this.rootView = rootView;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
        this.nameView = nameView;
        this.progressBar = progressBar;
        this.thumbnailView = thumbnailView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemSplittableOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not generated for any container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemSplittableOrderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the view is added by hand below, and
        // only if the caller asks.
        View root = inflater.inflate(R.layout.rv_item_splittable_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemSplittableOrderItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run price_view, description_view, name_view, progress_bar, thumbnail_view. If
        // name_view and thumbnail_view are both absent, id is left on name_view and the message
        // names it.
        missingId: {
            id = R.id.price_view;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }
            id = R.id.description_view;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.thumbnail_view;
            ShapeableImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new RvItemSplittableOrderItemBinding((LinearLayout) rootView, priceView, descriptionView, nameView, progressBar, thumbnailView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
