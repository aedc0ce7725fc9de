/*
 * Gives callers typed fields for the nine views of the sign-in layout plus its FrameLayout root.
 * inflate builds the tree from R.layout.login and passes it to bind. bind finds each view by id in
 * a fixed order and stops at the first absent one, throwing with that id's name; it calls the
 * constructor only when all nine are found. The constructor just stores what it is given, so a
 * binding made by calling it directly skips those checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout login.xml: the sign-in form (phone/email toggle, credential and password
 * fields, sign-in and forgot-password buttons), as LoginFragment reads it.
 */
public final class LoginBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialButtonToggleGroup loginTypeToggleGroup;
    @NonNull
    public final PepperButton phoneToggleButton;
    @NonNull
    public final PepperButton emailToggleButton;
    @NonNull
    public final TextInputLayout credentialInputLayout;
    @NonNull
    public final PepperEditText credentialInput;
    @NonNull
    public final TextInputLayout passwordInputLayout;
    @NonNull
    public final PepperEditText passwordInput;
    @NonNull
    public final PepperButton loginButton;
    @NonNull
    public final PepperButton forgotPasswordButton;

    /**
     * Stores the references without checking them. bind is the path that ensures every argument
     * was found in the same tree.
     */
    public LoginBinding(@NonNull FrameLayout rootView, @NonNull MaterialButtonToggleGroup loginTypeToggleGroup, @NonNull PepperButton phoneToggleButton, @NonNull PepperButton emailToggleButton, @NonNull TextInputLayout credentialInputLayout, @NonNull PepperEditText credentialInput, @NonNull TextInputLayout passwordInputLayout, @NonNull PepperEditText passwordInput, @NonNull PepperButton loginButton, @NonNull PepperButton forgotPasswordButton) {
        this.rootView = rootView;
        this.loginTypeToggleGroup = loginTypeToggleGroup;
        this.phoneToggleButton = phoneToggleButton;
        this.emailToggleButton = emailToggleButton;
        this.credentialInputLayout = credentialInputLayout;
        this.credentialInput = credentialInput;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
        this.forgotPasswordButton = forgotPasswordButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same object bind cast to FrameLayout from its argument.
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent. The root comes back unattached, and no parent layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // bind needs that root; parent still supplies layout params. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the id being
        // looked up when the view turned out missing.
        int id;
        // Each lookup sets id first, then breaks out of this block on null. Leaving the block this
        // way means some view was missing.
        missingId: {
            id = R.id.loginTypeToggleGroup;
            MaterialButtonToggleGroup loginTypeToggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (loginTypeToggleGroup == null) {
                break missingId;
            }
            id = R.id.phoneToggleButton;
            PepperButton phoneToggleButton = ViewBindings.findChildViewById(rootView, id);
            if (phoneToggleButton == null) {
                break missingId;
            }
            id = R.id.emailToggleButton;
            PepperButton emailToggleButton = ViewBindings.findChildViewById(rootView, id);
            if (emailToggleButton == null) {
                break missingId;
            }
            // Example: if credentialInputLayout is absent, the break leaves id at
            // R.id.credentialInputLayout, and the four later lookups never run.
            id = R.id.credentialInputLayout;
            TextInputLayout credentialInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (credentialInputLayout == null) {
                break missingId;
            }
            id = R.id.credentialInput;
            PepperEditText credentialInput = ViewBindings.findChildViewById(rootView, id);
            if (credentialInput == null) {
                break missingId;
            }
            id = R.id.passwordInputLayout;
            TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputLayout == null) {
                break missingId;
            }
            id = R.id.passwordInput;
            PepperEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.loginButton;
            PepperButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            id = R.id.forgotPasswordButton;
            PepperButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordButton == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new LoginBinding((FrameLayout) rootView, loginTypeToggleGroup, phoneToggleButton, emailToggleButton, credentialInputLayout, credentialInput, passwordInputLayout, passwordInput, loginButton, forgotPasswordButton);
        }
        // getResourceName turns the int id into its full package:id/name form, so a missing login
        // button yields a name ending in ":id/loginButton".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
