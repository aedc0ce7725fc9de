/*
 * Gives typed access to the custom tip dialog: inflate builds dialog_enter_custom_tip, and bind
 * finds the two buttons, the money input, its text input layout and the title, in that order,
 * before passing them to the constructor. The amount field is exposed twice, as the public
 * amountInput field and through getInput, so callers using either name reach the same view.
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
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout dialog_enter_custom_tip.xml: the root and the views its callers read.
 */
public final class DialogEnterCustomTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperButton confirmButton;
    @NonNull
    public final PepperButton cancelButton;
    /**
     * The same instance that getInput returns.
     */
    @NonNull
    public final MoneyEditText amountInput;
    @NonNull
    public final TextInputLayout amountLayout;
    @NonNull
    public final CustomFontTextView titleView;

    public DialogEnterCustomTipBinding(@NonNull LinearLayout rootView, @NonNull PepperButton confirmButton, @NonNull PepperButton cancelButton, @NonNull MoneyEditText amountInput, @NonNull TextInputLayout amountLayout, @NonNull CustomFontTextView titleView) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.amountInput = amountInput;
        this.amountLayout = amountLayout;
        this.titleView = titleView;
    }

    /** The amount field, under the name the keyboard task uses. */
    @NonNull
    public MoneyEditText getInput() {
        return amountInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnterCustomTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnterCustomTipBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the LinearLayout root comes back to bind. The parent only shapes
        // layout params, and attaching requires a non-null parent because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.dialog_enter_custom_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogEnterCustomTipBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks to the throw below with id left on the failed lookup. The
        // message names the first missing view in the order confirm, cancel, amount input, amount
        // layout, title.
        missingId: {
            id = R.id.confirmButton;
            PepperButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            PepperButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.amountInput;
            MoneyEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            // amountLayout and amountInput are looked up independently from rootView; nothing here
            // checks that the input sits inside that layout.
            id = R.id.amountLayout;
            TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountLayout == null) {
                break missingId;
            }
            // The title is found under R.id.title although the field is titleView, so any layout
            // change must keep that id.
            id = R.id.title;
            CustomFontTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; another root type fails here
            // with a ClassCastException.
            return new DialogEnterCustomTipBinding((LinearLayout) rootView, confirmButton, cancelButton, amountInput, amountLayout, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
