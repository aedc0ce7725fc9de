/*
 * Gathers the views of the enter-field layout: an image, title and body text, an input field
 * inside a text input layout, two buttons and a view under the ID confirm. The inflate overloads
 * build the tree from the layout resource and hand its root to bind. bind finds each of the eight
 * children by ID, in alphabetical order, and passes them to the constructor. The first absent ID
 * ends binding with an exception that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout enter_field.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class EnterFieldBinding implements ViewBinding {
    /**
     * The root. bind casts its argument to FrameLayout only after every lookup passes.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView alertImage;
    @NonNull
    public final PepperTextView bodyText;
    /**
     * Typed as a plain View, so any view class under the confirm ID is accepted; callers must cast
     * it to use anything more specific.
     */
    @NonNull
    public final View confirm;
    /**
     * firstButton and secondButton are both PepperButton, so bind's casts cannot notice their IDs
     * being exchanged in the layout.
     */
    @NonNull
    public final PepperButton firstButton;
    /**
     * Found independently of inputLayout. bind does not check that this field actually sits inside
     * that layout.
     */
    @NonNull
    public final PepperEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final PepperButton secondButton;
    @NonNull
    public final PepperTextView titleText;

    /**
     * Parameters follow bind's lookup order. The two PepperButton and two PepperTextView
     * parameters can be swapped without a compile error, so arguments must be given in this order.
     */
    public EnterFieldBinding(@NonNull FrameLayout rootView, @NonNull ImageView alertImage, @NonNull PepperTextView bodyText, @NonNull View confirm, @NonNull PepperButton firstButton, @NonNull PepperEditText inputField, @NonNull TextInputLayout inputLayout, @NonNull PepperButton secondButton, @NonNull PepperTextView titleText) {
        this.rootView = rootView;
        this.alertImage = alertImage;
        this.bodyText = bodyText;
        this.confirm = confirm;
        this.firstButton = firstButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.secondButton = secondButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root given at construction.
        return rootView;
    }

    @NonNull
    public static EnterFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnterFieldBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies the root's layout parameters without adding it. The add happens
        // below only when asked for, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.enter_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view throws after any attach has already happened.
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static EnterFieldBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block to the throw, carrying in id the ID that
        // failed. For example, if inputField is absent, the message names inputField even when
        // later IDs are also missing.
        missingId: {
            id = R.id.alertImage;
            ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
            if (alertImage == null) {
                break missingId;
            }
            id = R.id.bodyText;
            PepperTextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }
            id = R.id.confirm;
            // The result is assigned to View, so only absence, never the view's class, can fail
            // this step.
            View confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            id = R.id.firstButton;
            PepperButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.inputField;
            PepperEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.secondButton;
            PepperButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.titleText;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The FrameLayout cast on the root is the last check before the binding exists.
            return new EnterFieldBinding((FrameLayout) rootView, alertImage, bodyText, confirm, firstButton, inputField, inputLayout, secondButton, titleText);
        }
        // Resolves the numeric ID to its resource name so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
