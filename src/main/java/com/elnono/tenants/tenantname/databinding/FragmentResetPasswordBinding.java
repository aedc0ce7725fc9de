/*
 * Binds the reset password screen's views under a ScrollView root: a text view, an OTP input, an
 * edit text with its input layout, and a button. inflate creates the layout and passes its root to
 * bind. bind resolves the five children in a fixed order and builds the object, or throws naming
 * the first id it could not find.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.otp_input.OTPInputView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

/**
 * Binding of layout fragment_reset_password.xml: the root and the views its callers read.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    /**
     * Bound to id textView. The other ids in this layout use underscores (otp_input_view,
     * edit_text, input_layout), so lookups must use those exact names.
     */
    @NonNull
    public final PepperTextView textView;
    @NonNull
    public final OTPInputView otpInputView;
    /**
     * editText and inputLayout are looked up independently; nothing here checks that the field
     * sits inside that layout.
     */
    @NonNull
    public final PepperEditText editText;
    @NonNull
    public final PepperTextInputLayout inputLayout;
    @NonNull
    public final PepperButton button;

    /**
     * Stores the views unchecked; bind is the path that verifies each exists before calling this.
     */
    public FragmentResetPasswordBinding(@NonNull ScrollView rootView, @NonNull PepperTextView textView, @NonNull OTPInputView otpInputView, @NonNull PepperEditText editText, @NonNull PepperTextInputLayout inputLayout, @NonNull PepperButton button) {
        this.rootView = rootView;
        this.textView = textView;
        this.otpInputView = otpInputView;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.button = button;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout's root; attaching is done
        // next if requested.
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set before its search, so a break leaves id at the first missing view and
        // skips every later lookup.
        missingId: {
            id = R.id.textView;
            PepperTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.otp_input_view;
            OTPInputView otpInputView = ViewBindings.findChildViewById(rootView, id);
            if (otpInputView == null) {
                break missingId;
            }
            id = R.id.edit_text;
            PepperEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.input_layout;
            PepperTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.button;
            PepperButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // A root that is not a ScrollView throws ClassCastException here, after all lookups
            // succeed.
            return new FragmentResetPasswordBinding((ScrollView) rootView, textView, otpInputView, editText, inputLayout, button);
        }
        // For example, if only edit_text is missing, textView and otp_input_view are found, id
        // stays at R.id.edit_text, and the message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
