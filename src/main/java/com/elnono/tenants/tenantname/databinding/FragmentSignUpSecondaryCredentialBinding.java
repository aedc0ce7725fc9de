/*
 * Binds the secondary credential sign-up screen under a LinearLayout root: a subtitle text, a
 * button, and two text fields each with its input layout. inflate creates the layout and hands its
 * root to bind. bind finds the six children by id in order and builds the object only when all are
 * present; otherwise it throws naming the first missing id.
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
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

/**
 * Binding of layout fragment_sign_up_secondary_credential.xml: the root and the views its callers read.
 */
public final class FragmentSignUpSecondaryCredentialBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Bound to the view with id subtitleText.
     */
    @NonNull
    public final PepperTextView textView;
    /**
     * Bound to the view with id fragmentButton.
     */
    @NonNull
    public final PepperButton button;
    /**
     * Bound to id city_suggestion, and inputLayout to city_suggestion_layout, so the field names
     * do not match the ids.
     */
    @NonNull
    public final PepperEditText editText;
    @NonNull
    public final PepperTextInputLayout inputLayout;
    /**
     * Bound to id fragmentEditText2; inputLayout2 comes from fragmentInputLayout2.
     */
    @NonNull
    public final PepperEditText editText2;
    @NonNull
    public final PepperTextInputLayout inputLayout2;

    /**
     * editText and editText2 share a type, as do inputLayout and inputLayout2. Swapping them in a
     * call compiles and silently binds each field to the other view, so bind's call must follow
     * this order.
     */
    public FragmentSignUpSecondaryCredentialBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView textView, @NonNull PepperButton button, @NonNull PepperEditText editText, @NonNull PepperTextInputLayout inputLayout, @NonNull PepperEditText editText2, @NonNull PepperTextInputLayout inputLayout2) {
        this.rootView = rootView;
        this.textView = textView;
        this.button = button;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.editText2 = editText2;
        this.inputLayout2 = inputLayout2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignUpSecondaryCredentialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignUpSecondaryCredentialBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so that bind works on the layout's own root;
        // attaching follows when requested.
        View root = inflater.inflate(R.layout.fragment_sign_up_secondary_credential, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentSignUpSecondaryCredentialBinding bind(@NonNull View rootView) {
        int id;
        // id is written before every search, so breaking out leaves it naming the first view not
        // found.
        missingId: {
            id = R.id.subtitleText;
            PepperTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.fragmentButton;
            PepperButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.city_suggestion;
            PepperEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.city_suggestion_layout;
            PepperTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.fragmentEditText2;
            PepperEditText editText2 = ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
                break missingId;
            }
            id = R.id.fragmentInputLayout2;
            PepperTextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout2 == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here instead of the
            // missing-view message.
            return new FragmentSignUpSecondaryCredentialBinding((LinearLayout) rootView, textView, button, editText, inputLayout, editText2, inputLayout2);
        }
        // The integer id becomes its package:type/entry name, so a missing city_suggestion reports
        // that name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
