package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

/**
 * Binding of layout fragment_sign_up.xml: the root and the views its callers read.
 * consentRow<-citySuggestionParent(order)
 * credentialInput<-citySuggestion(type)
 * credentialLayout<-citySuggestionLayout(order)
 * firstNameLayout<-countrySuggestion(order)
 * lastNameLayout<-countrySuggestionLayout(order)
 * scrollView<-keyBackground2(order)
 * submitHelper<-skipButton(type)
 */
public final class FragmentSignUpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ScrollView consentRow;
    @NonNull
    public final PepperEditText credentialInput;
    @NonNull
    public final PepperTextInputLayout credentialLayout;
    @NonNull
    public final PepperEditText firstNameLayout;
    @NonNull
    public final PepperTextInputLayout lastNameLayout;
    @NonNull
    public final ContentHolder scrollView;
    @NonNull
    public final PepperEditText line1;
    @NonNull
    public final PepperTextInputLayout line1Layout;
    @NonNull
    public final PepperEditText line2;
    @NonNull
    public final PepperTextInputLayout line2Layout;
    @NonNull
    public final PepperEditText password;
    @NonNull
    public final PepperTextInputLayout passwordLayout;
    @NonNull
    public final PepperEditText repeatPassword;
    @NonNull
    public final PepperTextInputLayout repeatPasswordLayout;
    @NonNull
    public final PepperButton signUpButton;
    @NonNull
    public final View submitHelper;

    public FragmentSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView consentRow, @NonNull PepperEditText credentialInput, @NonNull PepperTextInputLayout credentialLayout, @NonNull PepperEditText firstNameLayout, @NonNull PepperTextInputLayout lastNameLayout, @NonNull ContentHolder scrollView, @NonNull PepperEditText line1, @NonNull PepperTextInputLayout line1Layout, @NonNull PepperEditText line2, @NonNull PepperTextInputLayout line2Layout, @NonNull PepperEditText password, @NonNull PepperTextInputLayout passwordLayout, @NonNull PepperEditText repeatPassword, @NonNull PepperTextInputLayout repeatPasswordLayout, @NonNull PepperButton signUpButton, @NonNull View submitHelper) {
        this.rootView = rootView;
        this.consentRow = consentRow;
        this.credentialInput = credentialInput;
        this.credentialLayout = credentialLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.scrollView = scrollView;
        this.line1 = line1;
        this.line1Layout = line1Layout;
        this.line2 = line2;
        this.line2Layout = line2Layout;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.repeatPassword = repeatPassword;
        this.repeatPasswordLayout = repeatPasswordLayout;
        this.signUpButton = signUpButton;
        this.submitHelper = submitHelper;
    }

    /** The sign-up button, under the name the sign-up handlers use. */
    @NonNull
    public PepperButton getSubmitButton() {
        return signUpButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.city_suggestion_parent;
            ScrollView consentRow = ViewBindings.findChildViewById(rootView, id);
            if (consentRow == null) {
                break missingId;
            }
            id = R.id.city_suggestion;
            PepperEditText credentialInput = ViewBindings.findChildViewById(rootView, id);
            if (credentialInput == null) {
                break missingId;
            }
            id = R.id.city_suggestion_layout;
            PepperTextInputLayout credentialLayout = ViewBindings.findChildViewById(rootView, id);
            if (credentialLayout == null) {
                break missingId;
            }
            id = R.id.country_suggestion;
            PepperEditText firstNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }
            id = R.id.country_suggestion_layout;
            PepperTextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }
            id = R.id.keyBackground;
            View scrollViewView = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewView == null) {
                break missingId;
            }
            ContentHolder scrollView = ContentHolder.bind(scrollViewView);
            id = R.id.line1;
            PepperEditText line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }
            id = R.id.line1_layout;
            PepperTextInputLayout line1Layout = ViewBindings.findChildViewById(rootView, id);
            if (line1Layout == null) {
                break missingId;
            }
            id = R.id.line2;
            PepperEditText line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }
            id = R.id.forgotPasswordUrl;
            PepperTextInputLayout line2Layout = ViewBindings.findChildViewById(rootView, id);
            if (line2Layout == null) {
                break missingId;
            }
            id = R.id.password;
            PepperEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }
            id = R.id.password_layout;
            PepperTextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }
            id = R.id.repeat_password;
            PepperEditText repeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (repeatPassword == null) {
                break missingId;
            }
            id = R.id.repeat_password_layout;
            PepperTextInputLayout repeatPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (repeatPasswordLayout == null) {
                break missingId;
            }
            id = R.id.sign_up_button;
            PepperButton signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }
            id = R.id.skip_button;
            View submitHelper = ViewBindings.findChildViewById(rootView, id);
            if (submitHelper == null) {
                break missingId;
            }
            return new FragmentSignUpBinding((ConstraintLayout) rootView, consentRow, credentialInput, credentialLayout, firstNameLayout, lastNameLayout, scrollView, line1, line1Layout, line2, line2Layout, password, passwordLayout, repeatPassword, repeatPasswordLayout, signUpButton, submitHelper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
