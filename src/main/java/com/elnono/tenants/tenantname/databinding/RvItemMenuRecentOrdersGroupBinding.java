/*
 * Wraps one inflated recent-orders group row: a FrameLayout root holding one PepperButton. Both
 * inflate overloads finish in bind, which finds the button by id and constructs the binding only
 * if the button is present.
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
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_menu_recent_orders_group.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RvItemMenuRecentOrdersGroupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Found by id groupBtn below the root.
     */
    @NonNull
    public final PepperButton groupBtn;

    public RvItemMenuRecentOrdersGroupBinding(@NonNull FrameLayout rootView, @NonNull PepperButton groupBtn) {
        this.rootView = rootView;
        this.groupBtn = groupBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemMenuRecentOrdersGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemMenuRecentOrdersGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching is left to the caller's flag
        // below.
        View root = inflater.inflate(R.layout.rv_item_menu_recent_orders_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemMenuRecentOrdersGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is a single lookup, so a failure always reports groupBtn.
            id = R.id.groupBtn;
            PepperButton groupBtn = ViewBindings.findChildViewById(rootView, id);
            if (groupBtn == null) {
                break missingId;
            }
            // A root of any type other than FrameLayout fails this cast.
            return new RvItemMenuRecentOrdersGroupBinding((FrameLayout) rootView, groupBtn);
        }
        // The missing id is turned into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
