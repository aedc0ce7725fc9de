/*
 * Binds the user details form under a CoordinatorLayout root. It covers the name, date of birth,
 * phone and external member number fields with their input layouts, buttons for adding a secondary
 * credential, confirming and cancelling, a delete account entry and a text link. Both inflate
 * methods end in bind, which resolves fifteen children one by one in a fixed order. bind builds
 * the object only when every child is present; the first absent id is turned into its resource
 * name and thrown. getExternalMemberNumberEt returns the same field as
 * textInputEditTextExternalMemberNumberEt, so both names reach one view.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of layout fragment_user_details.xml: the root and the views its callers read.
 * addSecondaryCredentialBtn: type/id not read from inflater
 * dateOfBirthLayout: type/id not read from inflater
 * externalMemberNumberEtLay: type/id not read from inflater
 * firstNameLayout: type/id not read from inflater
 * lastNameLayout: type/id not read from inflater
 */
public final class FragmentUserDetailsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final PepperButton addSecondaryCredentialBtn;
    /**
     * dateOfBirth and dateOfBirthLayout are separate lookups. Nothing here checks that the field
     * sits inside its layout; the same holds for the first name, last name, phone and member
     * number pairs.
     */
    @NonNull
    public final PepperEditText dateOfBirth;
    @NonNull
    public final PepperTextInputLayout dateOfBirthLayout;
    /**
     * A PepperTextView, not a PepperButton, unlike the other action fields, so code that handles
     * the buttons as one type must treat it separately.
     */
    @NonNull
    public final PepperTextView deleteAccountBtn;
    /**
     * The only text field typed as TextInputEditText rather than PepperEditText; it is bound to id
     * externalMemberNumberEt.
     */
    @NonNull
    public final TextInputEditText textInputEditTextExternalMemberNumberEt;
    @NonNull
    public final PepperTextInputLayout externalMemberNumberEtLay;
    @NonNull
    public final PepperEditText firstName;
    @NonNull
    public final PepperTextInputLayout firstNameLayout;
    @NonNull
    public final PepperEditText lastName;
    @NonNull
    public final PepperTextInputLayout lastNameLayout;
    /**
     * confirmDetailsBtn, cancelButton and addSecondaryCredentialBtn share the PepperButton type.
     */
    @NonNull
    public final PepperButton confirmDetailsBtn;
    /**
     * phoneLayout is looked up before phoneInput, the reverse of the other field and layout pairs.
     * This changes only which id is reported when both are missing.
     */
    @NonNull
    public final PepperTextInputLayout phoneLayout;
    @NonNull
    public final PepperEditText phoneInput;
    @NonNull
    public final PepperTextView textLink;
    @NonNull
    public final PepperButton cancelButton;

    /**
     * Sixteen parameters, with four PepperEditText, five PepperTextInputLayout and three
     * PepperButton among them. Two same-typed arguments can swap without a compile error and bind
     * views to the wrong fields, so bind's call must keep exactly this order. Nothing is checked
     * here.
     */
    public FragmentUserDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull PepperButton addSecondaryCredentialBtn, @NonNull PepperEditText dateOfBirth, @NonNull PepperTextInputLayout dateOfBirthLayout, @NonNull PepperTextView deleteAccountBtn, @NonNull TextInputEditText textInputEditTextExternalMemberNumberEt, @NonNull PepperTextInputLayout externalMemberNumberEtLay, @NonNull PepperEditText firstName, @NonNull PepperTextInputLayout firstNameLayout, @NonNull PepperEditText lastName, @NonNull PepperTextInputLayout lastNameLayout, @NonNull PepperButton confirmDetailsBtn, @NonNull PepperTextInputLayout phoneLayout, @NonNull PepperEditText phoneInput, @NonNull PepperTextView textLink, @NonNull PepperButton cancelButton) {
        this.rootView = rootView;
        this.addSecondaryCredentialBtn = addSecondaryCredentialBtn;
        this.dateOfBirth = dateOfBirth;
        this.dateOfBirthLayout = dateOfBirthLayout;
        this.deleteAccountBtn = deleteAccountBtn;
        this.textInputEditTextExternalMemberNumberEt = textInputEditTextExternalMemberNumberEt;
        this.externalMemberNumberEtLay = externalMemberNumberEtLay;
        this.firstName = firstName;
        this.firstNameLayout = firstNameLayout;
        this.lastName = lastName;
        this.lastNameLayout = lastNameLayout;
        this.confirmDetailsBtn = confirmDetailsBtn;
        this.phoneLayout = phoneLayout;
        this.phoneInput = phoneInput;
        this.textLink = textLink;
        this.cancelButton = cancelButton;
    }

    /** The external member number field, under the name the details collector uses. */
    @NonNull
    public TextInputEditText getExternalMemberNumberEt() {
        return textInputEditTextExternalMemberNumberEt;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout root, typed narrower than the View the interface asks for.
        return rootView;
    }

    @NonNull
    public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so that bind gets the layout's own root and not the
        // parent; the next lines attach by hand when asked.
        View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each search, so a break out of this labeled block leaves it naming
        // the first missing view and skips every later lookup.
        missingId: {
            id = R.id.addSecondaryCredentialBtn;
            PepperButton addSecondaryCredentialBtn = ViewBindings.findChildViewById(rootView, id);
            if (addSecondaryCredentialBtn == null) {
                break missingId;
            }
            id = R.id.dateOfBirth;
            PepperEditText dateOfBirth = ViewBindings.findChildViewById(rootView, id);
            if (dateOfBirth == null) {
                break missingId;
            }
            id = R.id.dateOfBirthLayout;
            PepperTextInputLayout dateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateOfBirthLayout == null) {
                break missingId;
            }
            id = R.id.deleteAccountBtn;
            PepperTextView deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountBtn == null) {
                break missingId;
            }
            // The id is externalMemberNumberEt, while the local and field carry the longer
            // textInputEditText prefix; the getter keeps the short name available to callers.
            id = R.id.externalMemberNumberEt;
            TextInputEditText textInputEditTextExternalMemberNumberEt = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditTextExternalMemberNumberEt == null) {
                break missingId;
            }
            id = R.id.externalMemberNumberEtLay;
            PepperTextInputLayout externalMemberNumberEtLay = ViewBindings.findChildViewById(rootView, id);
            if (externalMemberNumberEtLay == null) {
                break missingId;
            }
            id = R.id.firstName;
            PepperEditText firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }
            id = R.id.firstNameLayout;
            PepperTextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }
            id = R.id.lastName;
            PepperEditText lastName = ViewBindings.findChildViewById(rootView, id);
            if (lastName == null) {
                break missingId;
            }
            id = R.id.lastNameLayout;
            PepperTextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }
            id = R.id.confirmDetailsBtn;
            PepperButton confirmDetailsBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmDetailsBtn == null) {
                break missingId;
            }
            id = R.id.phoneLayout;
            PepperTextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }
            // Searched after phoneLayout, so when both phone views are absent the message names
            // phoneLayout.
            id = R.id.phoneInput;
            PepperEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.textLink;
            PepperTextView textLink = ViewBindings.findChildViewById(rootView, id);
            if (textLink == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            PepperButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // A root that is not a CoordinatorLayout throws ClassCastException here, only after
            // all fifteen lookups have succeeded.
            return new FragmentUserDetailsBinding((CoordinatorLayout) rootView, addSecondaryCredentialBtn, dateOfBirth, dateOfBirthLayout, deleteAccountBtn, textInputEditTextExternalMemberNumberEt, externalMemberNumberEtLay, firstName, firstNameLayout, lastName, lastNameLayout, confirmDetailsBtn, phoneLayout, phoneInput, textLink, cancelButton);
        }
        // For example, if only cancelButton is missing, the fourteen earlier lookups pass, id is
        // left at R.id.cancelButton, and the message ends with that entry's
        // package:id/cancelButton name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
