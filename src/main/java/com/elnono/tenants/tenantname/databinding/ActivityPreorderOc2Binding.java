package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import databinding.PreOrderActivityOc2AppBarBinding;
import databinding.PreOrderActivityOc2Binding;

/**
 * Binding of layout activity_preorder_oc2.xml: the root and the views its callers read.
 * Binding of the pre-order activity (PreOrderOC2Activity reads it as ActivityPreOrderOc2Binding too). The inflater passes the fragment container and the progress indicator; the included app bar and menu list are bound from the root in the constructor.
 */
public final class ActivityPreorderOc2Binding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FragmentContainerView container;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final PreOrderActivityOc2AppBarBinding appBar;
    @NonNull
    public final PreOrderActivityOc2Binding menuList;

    public ActivityPreorderOc2Binding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentcontainerview, @NonNull CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.container = fragmentcontainerview;
        this.progressIndicator = progressIndicator;
        this.appBar = PreOrderActivityOc2AppBarBinding.bind(rootView.findViewById(R.id.appBar));
        this.menuList = PreOrderActivityOc2Binding.bind(rootView.findViewById(R.id.menuList));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreorderOc2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreorderOc2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_preorder_oc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ActivityPreorderOc2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragmentContainerView;
            FragmentContainerView fragmentcontainerview = ViewBindings.findChildViewById(rootView, id);
            if (fragmentcontainerview == null) {
                break missingId;
            }
            id = R.id.progressBar;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            return new ActivityPreorderOc2Binding((FrameLayout) rootView, fragmentcontainerview, progressIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
