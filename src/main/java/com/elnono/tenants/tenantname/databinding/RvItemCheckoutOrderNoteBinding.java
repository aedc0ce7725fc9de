/*
 * Binds a checkout order note row: a FrameLayout root holding a content text, a divider view and a
 * title text. inflate builds the tree and calls bind, which finds contentText, divider and
 * titleText by id in that order. It constructs the binding only when all three are present.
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
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_checkout_order_note.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RvItemCheckoutOrderNoteBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperTextView contentText;
    /**
     * Typed as plain View, so any view class carrying the divider id satisfies the lookup without
     * a cast failure.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final PepperTextView titleText;

    public RvItemCheckoutOrderNoteBinding(@NonNull FrameLayout rootView, @NonNull PepperTextView contentText, @NonNull View divider, @NonNull PepperTextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.divider = divider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemCheckoutOrderNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemCheckoutOrderNoteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root itself; addView attaches it only when asked and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.rv_item_checkout_order_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemCheckoutOrderNoteBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out with id naming that view; if contentText is absent,
        // divider and titleText are never searched.
        missingId: {
            id = R.id.contentText;
            PepperTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.titleText;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new RvItemCheckoutOrderNoteBinding((FrameLayout) rootView, contentText, divider, titleText);
        }
        // Resolves the id of the missing view into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
