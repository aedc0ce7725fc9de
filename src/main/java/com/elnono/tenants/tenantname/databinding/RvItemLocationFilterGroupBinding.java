/*
 * Holds the views of one inflated list-group row: a text view and a nested RecyclerView under a
 * LinearLayout root. Callers either inflate the layout, which always ends in bind, or pass an
 * already inflated root straight to bind. bind finds every child by id before it calls the
 * constructor, so a binding made this way never holds a null view.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_location_filter_group.xml: the root and the views its callers read.
 * list<-itemsView(type)
 * text<-titleView(type)
 */
public final class RvItemLocationFilterGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Filled from the view with id titleView, so the field name does not match the id.
     */
    @NonNull
    public final PepperTextView text;
    /**
     * Filled from the view with id itemsView, which is a second name mismatch to keep in mind when
     * editing the layout.
     */
    @NonNull
    public final RecyclerView list;

    public RvItemLocationFilterGroupBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView text, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.text = text;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemLocationFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemLocationFilterGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The parent is given only so the root's
        // layout params are made for it, and the attach happens below.
        View root = inflater.inflate(R.layout.rv_item_location_filter_group, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemLocationFilterGroupBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view in lookup
        // order. For example, if titleView is found but itemsView is not, the message names
        // itemsView.
        missingId: {
            id = R.id.titleView;
            PepperTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.itemsView;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new RvItemLocationFilterGroupBinding((LinearLayout) rootView, text, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
