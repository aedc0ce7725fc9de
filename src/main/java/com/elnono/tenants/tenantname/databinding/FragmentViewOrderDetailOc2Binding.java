/*
 * Wraps a layout that is a single ComposeView, so binding needs no child lookups. inflate produces
 * the view and attaches it only when asked, and bind just checks it for null and casts it. The
 * same view is both the rootView field and the getRoot result.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_view_order_detail_oc2.xml: the whole layout is one ComposeView, so it
 * is the root (OrderDetailFragment sets its content).
 */
public final class FragmentViewOrderDetailOc2Binding implements ViewBinding {
    @NonNull
    public final ComposeView rootView;

    public FragmentViewOrderDetailOc2Binding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentViewOrderDetailOc2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewOrderDetailOc2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the ComposeView itself come back; attaching is left to addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_view_order_detail_oc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewOrderDetailOc2Binding bind(@NonNull View rootView) {
        // Rejects null with a message naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ComposeView throws ClassCastException here.
        return new FragmentViewOrderDetailOc2Binding((ComposeView) rootView);
    }
}
