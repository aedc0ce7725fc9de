/*
 * Gives typed access to the dialog_dob_enrollment layout, whose root is a LinearLayout: inflate
 * builds the tree, and bind looks up the content holder and the action button, in that order, and
 * hands them to the constructor. The content holder is located as a plain view and then passed to
 * ContentHolder.bind, so the binding keeps what that call returns rather than the raw view.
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
import app.databinding.ContentHolder;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout dialog_dob_enrollment.xml: the root and the views its callers read.
 */
public final class DialogDobEnrollmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ContentHolder contentHolder;
    @NonNull
    public final PepperButton actionButton;

    public DialogDobEnrollmentBinding(@NonNull LinearLayout rootView, @NonNull ContentHolder contentHolder, @NonNull PepperButton actionButton) {
        this.rootView = rootView;
        this.contentHolder = contentHolder;
        this.actionButton = actionButton;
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
        // The root is returned unattached so bind receives the layout's own LinearLayout;
        // attaching, if asked, follows and needs a non-null parent.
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
        // A missing view breaks to the throw below with id still set to the lookup that failed, so
        // content_holder is reported before action_button.
        missingId: {
            id = R.id.content_holder;
            View contentHolderView = ViewBindings.findChildViewById(rootView, id);
            if (contentHolderView == null) {
                break missingId;
            }
            // Any exception this call raises propagates before the action button is checked, and
            // the cast of the root further down also comes after it.
            ContentHolder contentHolder = ContentHolder.bind(contentHolderView);
            id = R.id.action_button;
            PepperButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            return new DialogDobEnrollmentBinding((LinearLayout) rootView, contentHolder, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
