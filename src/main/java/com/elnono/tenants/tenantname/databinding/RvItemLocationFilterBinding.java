/*
 * Binds a location filter row: a FrameLayout root wrapping one CheckBox. inflate creates the row,
 * attaches it only when asked, and calls bind. bind finds the checkbox by id and either returns
 * the binding or throws with that id's resource name.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_location_filter.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RvItemLocationFilterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Found among the root's descendants by id; the root itself is cast to FrameLayout and is
     * never this checkbox.
     */
    @NonNull
    public final CheckBox filterCb;

    public RvItemLocationFilterBinding(@NonNull FrameLayout rootView, @NonNull CheckBox filterCb) {
        this.rootView = rootView;
        this.filterCb = filterCb;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemLocationFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemLocationFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root itself; addView attaches it only when attachToParent is true,
        // and then parent must not be null.
        View root = inflater.inflate(R.layout.rv_item_location_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemLocationFilterBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the block ends either in the return or in a break with id still set to
        // R.id.filterCb.
        missingId: {
            id = R.id.filterCb;
            CheckBox filterCb = ViewBindings.findChildViewById(rootView, id);
            if (filterCb == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new RvItemLocationFilterBinding((FrameLayout) rootView, filterCb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
