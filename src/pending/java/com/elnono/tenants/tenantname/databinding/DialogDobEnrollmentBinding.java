package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.util2.ContentHolder;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout dialog_dob_enrollment.xml: the root and the views its callers read.
 */
public final class DialogDobEnrollmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ContentHolder binding0;
    @NonNull
    public final PepperButton view2;

    public DialogDobEnrollmentBinding(@NonNull LinearLayout rootView, @NonNull ContentHolder binding0, @NonNull PepperButton view2) {
        this.rootView = rootView;
        this.binding0 = binding0;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDobEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDobEnrollmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_dob_enrollment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogDobEnrollmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.binding0;
            View binding0View = ViewBindings.findChildViewById(rootView, id);
            if (binding0View == null) {
                break missingId;
            }
            ContentHolder binding0 = ContentHolder.bind(binding0View);
            id = R.id.view2;
            PepperButton view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }
            return new DialogDobEnrollmentBinding((LinearLayout) rootView, binding0, view2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
