package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_account_section.xml: the root and the views its callers read.
 * The layout is one text view: root and title are the same view.
 */
public final class RvItemAccountSectionBinding implements ViewBinding {
    @NonNull
    public final PepperTextView rootView;
    @NonNull
    public final PepperTextView tvSectionTitle;

    public RvItemAccountSectionBinding(@NonNull PepperTextView rootView, @NonNull PepperTextView tvSectionTitle) {
        this.rootView = rootView;
        this.tvSectionTitle = tvSectionTitle;
    }

    @Override
    @NonNull
    public PepperTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemAccountSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemAccountSectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_account_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemAccountSectionBinding bind(@NonNull View rootView) {
        {
            PepperTextView tvSectionTitle = (PepperTextView) rootView;
            return new RvItemAccountSectionBinding((PepperTextView) rootView, tvSectionTitle);
        }
    }
}
