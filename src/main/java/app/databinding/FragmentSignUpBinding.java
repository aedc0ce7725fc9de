/*
 * Builds the sign-up screen binding from the fragment_sign_up layout and passes every view up to
 * SignUpBinding's constructor, adding no fields of its own. inflate creates the tree and calls
 * bind. bind resolves sixteen child ids in a fixed order, wraps one of them in a ContentHolder,
 * and only then calls the constructor with the root cast to ConstraintLayout. The ids it searches
 * have names unlike the parameters they fill, such as city_suggestion for credentialInput, so the
 * local variable each lookup assigns, not the id name, tells which field gets which view. Any
 * absent id stops the bind and is named in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

/**
 * The sign-up screen binding as SignUpBindingInflater builds it, its constructor taking the views
 * in the inflater's lookup order; {@link SignUpBinding} holds them under the names the fragment
 * and its helpers read.
 */
public final class FragmentSignUpBinding extends SignUpBinding {
    /**
     * Seventeen arguments go to super in the order they arrive; many are PepperEditText or
     * PepperTextInputLayout values of the same type, so a reorder here or in SignUpBinding would
     * compile but move views between fields.
     */
    public FragmentSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView, @NonNull PepperEditText credentialInput, @NonNull PepperTextInputLayout credentialLayout, @NonNull PepperEditText firstName, @NonNull PepperTextInputLayout firstNameLayout, @NonNull ContentHolder consentRow, @NonNull PepperEditText lastName, @NonNull PepperTextInputLayout lastNameLayout, @NonNull PepperEditText referralCode, @NonNull PepperTextInputLayout referralCodeLayout, @NonNull PepperEditText password, @NonNull PepperTextInputLayout passwordLayout, @NonNull PepperEditText repeatPassword, @NonNull PepperTextInputLayout repeatPasswordLayout, @NonNull PepperButton submitButton, @NonNull View submitHelper) {
        super(rootView, scrollView, credentialInput, credentialLayout, firstName, firstNameLayout, consentRow, lastName, lastNameLayout, referralCode, referralCodeLayout, password, passwordLayout, repeatPassword, repeatPasswordLayout, submitButton, submitHelper);
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // fragment_sign_up is the layout whose ids bind expects below; both inflate overloads
        // return the subclass type rather than SignUpBinding.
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
            // The ScrollView is found under the id city_suggestion_parent and becomes scrollView;
            // each later lookup likewise pairs an id with the variable it assigns, and that
            // pairing is what to edit when the layout's ids change.
            id = R.id.city_suggestion_parent;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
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
            PepperEditText firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }
            id = R.id.country_suggestion_layout;
            PepperTextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }
            id = R.id.keyBackground;
            // Found as a plain View and wrapped by ContentHolder.bind before the next lookup, so
            // an exception from that call ends bind before any missing-view report for line1 or
            // the later ids.
            View consentRowView = ViewBindings.findChildViewById(rootView, id);
            if (consentRowView == null) {
                break missingId;
            }
            ContentHolder consentRow = ContentHolder.bind(consentRowView);
            id = R.id.line1;
            PepperEditText lastName = ViewBindings.findChildViewById(rootView, id);
            if (lastName == null) {
                break missingId;
            }
            id = R.id.line1_layout;
            PepperTextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }
            id = R.id.line2;
            PepperEditText referralCode = ViewBindings.findChildViewById(rootView, id);
            if (referralCode == null) {
                break missingId;
            }
            id = R.id.forgotPasswordUrl;
            // The id forgotPasswordUrl is read as a PepperTextInputLayout and fills
            // referralCodeLayout; a view of another class under that id would throw
            // ClassCastException at this assignment.
            PepperTextInputLayout referralCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (referralCodeLayout == null) {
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
            PepperButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.skip_button;
            // skip_button is kept as a plain View, so a view of any class under that id is
            // accepted; it reaches SignUpBinding as submitHelper.
            View submitHelper = ViewBindings.findChildViewById(rootView, id);
            if (submitHelper == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups are non-null; the ConstraintLayout cast then
            // throws ClassCastException if the layout root is another type.
            return new FragmentSignUpBinding((ConstraintLayout) rootView, scrollView, credentialInput, credentialLayout, firstName, firstNameLayout, consentRow, lastName, lastNameLayout, referralCode, referralCodeLayout, password, passwordLayout, repeatPassword, repeatPasswordLayout, submitButton, submitHelper);
        }
        // E.g. if password_layout is absent, the block exits with id equal to
        // R.id.password_layout, the message names that entry, and repeat_password,
        // repeat_password_layout, sign_up_button and skip_button are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
