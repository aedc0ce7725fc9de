/*
 * Binds the forgot-password screen, whose root is a FrameLayout. The screen has a toggle group for
 * the credential type, an input field with its TextInputLayout, two option buttons, a submit
 * button and a text view. Both inflate methods inflate detached and hand the root to bind. bind
 * resolves the seven children in order, throws naming the first id it cannot find, and otherwise
 * builds the binding through the constructor.
 */
package app.databinding;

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
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout fragment_forgot_password.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * The toggle group is the first lookup in bind, so when several views are missing, its absence
     * is the one reported.
     */
    @NonNull
    public final MaterialButtonToggleGroup credentialTypeTabLayout;
    @NonNull
    public final PepperEditText editText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final PepperButton optionOneButton;
    @NonNull
    public final PepperButton optionTwoButton;
    @NonNull
    public final PepperButton submitButton;
    @NonNull
    public final PepperTextView textView;

    public FragmentForgotPasswordBinding(@NonNull FrameLayout rootView, @NonNull MaterialButtonToggleGroup credentialTypeTabLayout, @NonNull PepperEditText editText, @NonNull TextInputLayout inputLayout, @NonNull PepperButton optionOneButton, @NonNull PepperButton optionTwoButton, @NonNull PepperButton submitButton, @NonNull PepperTextView textView) {
        this.rootView = rootView;
        this.credentialTypeTabLayout = credentialTypeTabLayout;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
        this.submitButton = submitButton;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching, so the root takes no layout parameters from a
     * container.
     */
    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only to build the root's layout parameters. Attaching happens through
        // addView below, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that a break leaves the id of the missing view for the
        // message below.
        int id;
        missingId: {
            id = R.id.credentialTypeTabLayout;
            MaterialButtonToggleGroup credentialTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (credentialTypeTabLayout == null) {
                break missingId;
            }
            id = R.id.editText;
            PepperEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.optionOneButton;
            PepperButton optionOneButton = ViewBindings.findChildViewById(rootView, id);
            if (optionOneButton == null) {
                break missingId;
            }
            id = R.id.optionTwoButton;
            PepperButton optionTwoButton = ViewBindings.findChildViewById(rootView, id);
            if (optionTwoButton == null) {
                break missingId;
            }
            id = R.id.submitButton;
            PepperButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.textView;
            PepperTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only after all seven lookups pass. Any other root
            // type throws ClassCastException at this point.
            return new FragmentForgotPasswordBinding((FrameLayout) rootView, credentialTypeTabLayout, editText, inputLayout, optionOneButton, optionTwoButton, submitButton, textView);
        }
        // Example: if submitButton is missing and the five lookups before it succeed, id holds
        // R.id.submitButton at the break. The message then names that resource, and textView is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
