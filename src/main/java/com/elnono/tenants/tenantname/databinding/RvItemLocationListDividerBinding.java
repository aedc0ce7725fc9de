/*
 * Wraps one inflated divider row: a FrameLayout root holding a single CustomFontTextView. Both
 * inflate overloads end in bind, which looks the text view up by id and builds the binding only
 * once it is found, so the field is never null after bind.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_location_list_divider.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RvItemLocationListDividerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Resolved from the view with id second, which is searched for below the root rather than on
     * the root itself.
     */
    @NonNull
    public final CustomFontTextView second;

    public RvItemLocationListDividerBinding(@NonNull FrameLayout rootView, @NonNull CustomFontTextView second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemLocationListDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemLocationListDividerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent here only shapes the root's layout params; adding the view to the parent is
        // left to the next step.
        View root = inflater.inflate(R.layout.rv_item_location_list_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemLocationListDividerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so a failure message always names the id second.
            id = R.id.second;
            CustomFontTextView second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }
            // A root that is not a FrameLayout fails this cast with ClassCastException.
            return new RvItemLocationListDividerBinding((FrameLayout) rootView, second);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
