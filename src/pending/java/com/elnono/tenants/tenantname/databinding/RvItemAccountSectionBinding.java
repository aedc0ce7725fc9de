package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_account_section.xml: the root and the views its callers read.
 * tvSectionTitle<-textView(order)
 * tvSectionTitle: type/id not read from inflater
 */
public final class RvItemAccountSectionBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View tvSectionTitle;

    public RvItemAccountSectionBinding(@NonNull View rootView, @NonNull View tvSectionTitle) {
        this.rootView = rootView;
        this.tvSectionTitle = tvSectionTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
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
        int id;
        missingId: {
            id = R.id.tvSectionTitle;
            View tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionTitle == null) {
                break missingId;
            }
            return new RvItemAccountSectionBinding((View) rootView, tvSectionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
