/*
 * Gives typed access to the views of the verified-login layout. Either inflate overload inflates
 * the layout, adds it to a parent only when asked, and passes the root to bind. bind finds six
 * child views by id and hands them, with the root, to the constructor. All fields are final and
 * set once there, so a binding keeps referring to the same view objects, and getRoot returns the
 * ScrollView root for the caller to display.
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
 * Binding of layout fragment_verified_login.xml: the root and the views its callers read.
 */
public final class FragmentVerifiedLoginBinding implements ViewBinding {
    /**
     * bind casts the given root to ScrollView, so a layout with another root type throws
     * ClassCastException there.
     */
    @NonNull
    public final ScrollView rootView;
    /**
     * Filled from the child view whose id is subtitleText.
     */
    @NonNull
    public final PepperTextView loginAsTkvProvider;
    @NonNull
    public final PepperTextView otpInfoProvider;
    @NonNull
    public final PepperButton verificationLength;
    @NonNull
    public final OTPInputView otpView;
    /**
     * Filled from the child view whose id is line2.
     */
    @NonNull
    public final PepperEditText passwordInput;
    @NonNull
    public final PepperTextInputLayout forgotPasswordUrl;

    public FragmentVerifiedLoginBinding(@NonNull ScrollView rootView, @NonNull PepperTextView loginAsTkvProvider, @NonNull PepperTextView otpInfoProvider, @NonNull PepperButton verificationLength, @NonNull OTPInputView otpView, @NonNull PepperEditText passwordInput, @NonNull PepperTextInputLayout forgotPasswordUrl) {
        this.rootView = rootView;
        this.loginAsTkvProvider = loginAsTkvProvider;
        this.otpInfoProvider = otpInfoProvider;
        this.verificationLength = verificationLength;
        this.otpView = otpView;
        this.passwordInput = passwordInput;
        this.forgotPasswordUrl = forgotPasswordUrl;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerifiedLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from a parent and is
        // returned outside any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVerifiedLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; a given parent only
        // supplies layout params, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_verified_login, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentVerifiedLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out leaves id set to the first
        // view not found, and later views are not searched. For example, if otpView is absent the
        // error names otpView even when line2 is also absent.
        missingId: {
            id = R.id.subtitleText;
            PepperTextView loginAsTkvProvider = ViewBindings.findChildViewById(rootView, id);
            if (loginAsTkvProvider == null) {
                break missingId;
            }
            id = R.id.otpInfoProvider;
            PepperTextView otpInfoProvider = ViewBindings.findChildViewById(rootView, id);
            if (otpInfoProvider == null) {
                break missingId;
            }
            id = R.id.verificationLength;
            PepperButton verificationLength = ViewBindings.findChildViewById(rootView, id);
            if (verificationLength == null) {
                break missingId;
            }
            id = R.id.otpView;
            OTPInputView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) {
                break missingId;
            }
            id = R.id.line2;
            PepperEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.forgotPasswordUrl;
            PepperTextInputLayout forgotPasswordUrl = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordUrl == null) {
                break missingId;
            }
            // Reached only when all six lookups returned a view.
            return new FragmentVerifiedLoginBinding((ScrollView) rootView, loginAsTkvProvider, otpInfoProvider, verificationLength, otpView, passwordInput, forgotPasswordUrl);
        }
        // Resolves the recorded id to its package:type/name resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
