/*
 * Binds an action row: a ConstraintLayout root holding a title, an IconTextView, a description and
 * an arrow image. inflate creates the row, attaches it only when asked, and calls bind, which
 * checks the four children in a fixed order. bind returns a binding only when all four exist;
 * otherwise it throws with the resource name of the first one missing.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;

/**
 * Binding of layout rv_item_action.xml: the root and the views its callers read.
 */
public final class RvItemActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final PepperTextView tvTitle;
    /**
     * bind's generic lookup casts to IconTextView on assignment, so a view of another class with
     * this id throws ClassCastException rather than breaking out.
     */
    @NonNull
    public final IconTextView itvActionTitle;
    @NonNull
    public final PepperTextView tvDescription;
    @NonNull
    public final AppCompatImageView ivRightArrow;

    public RvItemActionBinding(@NonNull ConstraintLayout rootView, @NonNull PepperTextView tvTitle, @NonNull IconTextView itvActionTitle, @NonNull PepperTextView tvDescription, @NonNull AppCompatImageView ivRightArrow) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.itvActionTitle = itvActionTitle;
        this.tvDescription = tvDescription;
        this.ivRightArrow = ivRightArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater cannot turn the root's declared layout attributes into
        // params; pass the future parent to the three-argument form to keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemActionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root itself is returned; addView attaches it only when asked
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemActionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go tvTitle, itvActionTitle, tvDescription, ivRightArrow, and the first null
        // breaks out with id still naming that view; later views are not searched.
        missingId: {
            id = R.id.tvTitle;
            PepperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.itvActionTitle;
            IconTextView itvActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (itvActionTitle == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            PepperTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.ivRightArrow;
            AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }
            return new RvItemActionBinding((ConstraintLayout) rootView, tvTitle, itvActionTitle, tvDescription, ivRightArrow);
        }
        // id names the view that was missing, resolved here for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
