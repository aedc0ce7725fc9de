/*
 * Gives typed access to the split mode picker dialog: inflate builds dialog_split_mode_picker, and
 * bind finds three buttons and a message view by id, then passes them to the constructor with the
 * root cast to FrameLayout. The buttons are bound only by position (first, second, third); nothing
 * here ties a button to a particular choice.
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
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout dialog_split_mode_picker.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class DialogSplitModePickerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperButton firstButton;
    @NonNull
    public final PepperTextView messageView;
    @NonNull
    public final PepperButton secondButton;
    @NonNull
    public final PepperButton thirdButton;

    public DialogSplitModePickerBinding(@NonNull FrameLayout rootView, @NonNull PepperButton firstButton, @NonNull PepperTextView messageView, @NonNull PepperButton secondButton, @NonNull PepperButton thirdButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.messageView = messageView;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSplitModePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSplitModePickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the FrameLayout root itself; the parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_split_mode_picker, parent, false);
        // Attaching on request calls addView on the parent directly, so a true flag needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogSplitModePickerBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw below with id still holding the failed lookup. The
        // first missing view in the order firstButton, messageView, secondButton, thirdButton is
        // the one reported; for example, if messageView and thirdButton are both absent, the
        // message names messageView.
        missingId: {
            id = R.id.firstButton;
            PepperButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.messageView;
            PepperTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }
            id = R.id.secondButton;
            PepperButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.thirdButton;
            PepperButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }
            // The cast requires a FrameLayout root; a layout rooted in another view type fails
            // here with a ClassCastException rather than the missing-view message.
            return new DialogSplitModePickerBinding((FrameLayout) rootView, firstButton, messageView, secondButton, thirdButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
