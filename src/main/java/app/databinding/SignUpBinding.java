/*
 * Holds the sign-up screen's views and exposes most of them under two names, so code written
 * against either naming reads the same view object. The constructor gets one reference per view
 * and copies it into each of that view's fields. The static factories do no view lookup
 * themselves: they hand inflation and binding to FragmentSignUpBinding and return its result typed
 * as this class. getRoot returns the ConstraintLayout passed in, which is the view a fragment
 * hands back as its content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

/**
 * Binding of the sign-up screen (SignUpFragment), layout fragment_sign_up.xml. The fragment reads
 * it under this type; its helpers (SignUpClickListener, SignUpErrorHandler) cast it to
 * {@link FragmentSignUpBinding}, the subclass SignUpBindingInflater builds, so {@link #inflate}
 * and {@link #bind} always return that subclass.
 * The two sides name the same views differently: the fragment's firstNameEditText and
 * firstNameInputLayout are the helpers' firstName and firstNameLayout (likewise for the last name,
 * password and repeated password), credentialEditText is credentialInput, consentLayout is
 * consentRow (the included GDPR consent content), signUpButton is submitButton, and signInButton is
 * submitHelper (the view over the disabled submit button: a tap on it scrolls to the first invalid
 * field).
 */
public class SignUpBinding implements ViewBinding {
    /**
     * Both names in each alias pair hold the same final reference, so text, error or listener
     * changes made through one name are seen through the other, and the two can never drift apart
     * after construction.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final PepperEditText credentialEditText;
    @NonNull
    public final PepperEditText credentialInput;
    @NonNull
    public final PepperTextInputLayout credentialInputLayout;
    @NonNull
    public final PepperTextInputLayout credentialLayout;
    @NonNull
    public final PepperEditText firstNameEditText;
    @NonNull
    public final PepperTextInputLayout firstNameInputLayout;
    @NonNull
    public final PepperTextInputLayout firstNameLayout;
    @NonNull
    public final ContentHolder consentLayout;
    @NonNull
    public final ContentHolder consentRow;
    @NonNull
    public final PepperEditText lastNameEditText;
    @NonNull
    public final PepperTextInputLayout lastNameInputLayout;
    @NonNull
    public final PepperTextInputLayout lastNameLayout;
    /**
     * The referral code field and its layout, like scrollView, have a single name only.
     */
    @NonNull
    public final PepperEditText referralCodeEditText;
    @NonNull
    public final PepperTextInputLayout referralCodeInputLayout;
    @NonNull
    public final PepperEditText passwordEditText;
    @NonNull
    public final PepperTextInputLayout passwordInputLayout;
    @NonNull
    public final PepperTextInputLayout passwordLayout;
    @NonNull
    public final PepperEditText repeatPasswordEditText;
    @NonNull
    public final PepperTextInputLayout repeatPasswordInputLayout;
    @NonNull
    public final PepperTextInputLayout repeatPasswordLayout;
    @NonNull
    public final PepperButton signUpButton;
    @NonNull
    public final PepperButton submitButton;
    /**
     * signInButton and submitHelper hold the same object, typed as View, so only View methods such
     * as setOnClickListener or setVisibility apply to it without a cast.
     */
    @NonNull
    public final View signInButton;
    @NonNull
    public final View submitHelper;

    /**
     * Protected, so instances come only from this package or a subclass, and the factories below
     * get them through FragmentSignUpBinding. Each parameter fills the field of the same name and,
     * where one exists, its alias: credentialEditText sets both credentialEditText and
     * credentialInput, and submitHelper sets both submitHelper and signInButton.
     */
    protected SignUpBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView, @NonNull PepperEditText credentialEditText, @NonNull PepperTextInputLayout credentialInputLayout, @NonNull PepperEditText firstNameEditText, @NonNull PepperTextInputLayout firstNameInputLayout, @NonNull ContentHolder consentLayout, @NonNull PepperEditText lastNameEditText, @NonNull PepperTextInputLayout lastNameInputLayout, @NonNull PepperEditText referralCodeEditText, @NonNull PepperTextInputLayout referralCodeInputLayout, @NonNull PepperEditText passwordEditText, @NonNull PepperTextInputLayout passwordInputLayout, @NonNull PepperEditText repeatPasswordEditText, @NonNull PepperTextInputLayout repeatPasswordInputLayout, @NonNull PepperButton signUpButton, @NonNull View submitHelper) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.credentialEditText = credentialEditText;
        this.credentialInput = credentialEditText;
        this.credentialInputLayout = credentialInputLayout;
        this.credentialLayout = credentialInputLayout;
        this.firstNameEditText = firstNameEditText;
        this.firstNameInputLayout = firstNameInputLayout;
        this.firstNameLayout = firstNameInputLayout;
        this.consentLayout = consentLayout;
        this.consentRow = consentLayout;
        this.lastNameEditText = lastNameEditText;
        this.lastNameInputLayout = lastNameInputLayout;
        this.lastNameLayout = lastNameInputLayout;
        this.referralCodeEditText = referralCodeEditText;
        this.referralCodeInputLayout = referralCodeInputLayout;
        this.passwordEditText = passwordEditText;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordLayout = passwordInputLayout;
        this.repeatPasswordEditText = repeatPasswordEditText;
        this.repeatPasswordInputLayout = repeatPasswordInputLayout;
        this.repeatPasswordLayout = repeatPasswordInputLayout;
        this.signUpButton = signUpButton;
        this.submitButton = signUpButton;
        this.signInButton = submitHelper;
        this.submitHelper = submitHelper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must put getRoot() into a
        // hierarchy itself, for example by returning it from onCreateView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignUpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // No layout or id handling lives here; which layout is inflated and how a missing view is
        // reported are both decided by the subclass.
        return FragmentSignUpBinding.inflate(inflater, parent, attachToParent);
    }

    @NonNull
    public static SignUpBinding bind(@NonNull View rootView) {
        // The same delegation, for a view tree that has already been inflated.
        return FragmentSignUpBinding.bind(rootView);
    }
}
