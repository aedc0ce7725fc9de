/*
 * Wraps one inflated menu-filter row: a FrameLayout root with a PepperCheckBox and an ImageView.
 * Each inflate overload delegates to bind, which finds the check box and then the icon by id. The
 * binding is built only when both views exist; a missing view raises an exception instead of
 * yielding a binding with a null field.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_menu_filter.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RvItemMenuFilterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Looked up by id checkBox below the root view.
     */
    @NonNull
    public final PepperCheckBox checkBox;
    @NonNull
    public final ImageView icon;

    public RvItemMenuFilterBinding(@NonNull FrameLayout rootView, @NonNull PepperCheckBox checkBox, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemMenuFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemMenuFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it; attaching waits
        // for the check below.
        View root = inflater.inflate(R.layout.rv_item_menu_filter, parent, false);
        if (attachToParent) {
            // If parent is null and attachToParent is true, this fails with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemMenuFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The check box is searched first, so when both views are missing the message names
            // checkBox, not icon.
            id = R.id.checkBox;
            PepperCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // The root must be a FrameLayout; any other root type fails this cast.
            return new RvItemMenuFilterBinding((FrameLayout) rootView, checkBox, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
