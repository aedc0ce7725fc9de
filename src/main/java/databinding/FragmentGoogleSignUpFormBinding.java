/*
 * Holds the views of the Google sign-up form layout as typed fields. inflate builds the layout and
 * passes its root to bind, which looks up each view by id in a fixed order and hands them to the
 * constructor. The first id not found stops the lookup with a NullPointerException naming its
 * resource. Two of the fields are nested InputFieldBinding objects built from sub-views rather
 * than the sub-views themselves, and the skip button is kept only as a plain View.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.google.android.material.card.MaterialCardView;
import layouts.InputFieldBinding;

/**
 * Binding of layout fragment_google_sign_up_form.xml: the root and the views its callers read.
 */
public final class FragmentGoogleSignUpFormBinding implements ViewBinding {
    /**
     * The root, cast from the view passed to bind, so that view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialCardView dateCard;
    /**
     * Built by InputFieldBinding.bindDate from the view with id dateFieldView; middleField below
     * is built by InputFieldBinding.bind on the keyBackground view instead.
     */
    @NonNull
    public final InputFieldBinding dateField;
    @NonNull
    public final MaterialCardView middleCard;
    @NonNull
    public final InputFieldBinding middleField;
    @NonNull
    public final MaterialCardView textCard;
    @NonNull
    public final PepperEditText editText;
    @NonNull
    public final PepperTextInputLayout textInputLayout;
    @NonNull
    public final PepperTextView titleView;
    @NonNull
    public final PepperButton submitButton;
    /**
     * The view with id skip_button, typed only as View, so any class of view satisfies its lookup.
     */
    @NonNull
    public final View submitHelper;

    public FragmentGoogleSignUpFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView dateCard, @NonNull InputFieldBinding dateField, @NonNull MaterialCardView middleCard, @NonNull InputFieldBinding middleField, @NonNull MaterialCardView textCard, @NonNull PepperEditText editText, @NonNull PepperTextInputLayout textInputLayout, @NonNull PepperTextView titleView, @NonNull PepperButton submitButton, @NonNull View submitHelper) {
        this.rootView = rootView;
        this.dateCard = dateCard;
        this.dateField = dateField;
        this.middleCard = middleCard;
        this.middleField = middleField;
        this.textCard = textCard;
        this.editText = editText;
        this.textInputLayout = textInputLayout;
        this.titleView = titleView;
        this.submitButton = submitButton;
        this.submitHelper = submitHelper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGoogleSignUpFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGoogleSignUpFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here so that bind receives the layout's root, not the parent;
        // the root is added to parent afterwards when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_google_sign_up_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentGoogleSignUpFormBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the message after a break names the missing view.
        int id;
        missingId: {
            id = R.id.dateCard;
            MaterialCardView dateCard = ViewBindings.findChildViewById(rootView, id);
            if (dateCard == null) {
                break missingId;
            }
            id = R.id.dateFieldView;
            View dateFieldView = ViewBindings.findChildViewById(rootView, id);
            if (dateFieldView == null) {
                break missingId;
            }
            // bindDate runs on the found view before the remaining lookups, so it is called even
            // if a later view turns out to be missing.
            InputFieldBinding dateField = InputFieldBinding.bindDate(dateFieldView);
            id = R.id.middleCard;
            MaterialCardView middleCard = ViewBindings.findChildViewById(rootView, id);
            if (middleCard == null) {
                break missingId;
            }
            id = R.id.keyBackground;
            View middleFieldView = ViewBindings.findChildViewById(rootView, id);
            if (middleFieldView == null) {
                break missingId;
            }
            InputFieldBinding middleField = InputFieldBinding.bind(middleFieldView);
            id = R.id.textCard;
            MaterialCardView textCard = ViewBindings.findChildViewById(rootView, id);
            if (textCard == null) {
                break missingId;
            }
            id = R.id.googleSignUpFormEditText;
            PepperEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.textInputLayout;
            PepperTextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }
            id = R.id.googleSignUpFormTitleView;
            PepperTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.sign_up_button;
            PepperButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.skip_button;
            View submitHelper = ViewBindings.findChildViewById(rootView, id);
            if (submitHelper == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeed; the cast needs the root to be a
            // ConstraintLayout.
            return new FragmentGoogleSignUpFormBinding((ConstraintLayout) rootView, dateCard, dateField, middleCard, middleField, textCard, editText, textInputLayout, titleView, submitButton, submitHelper);
        }
        // Reached only through a break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
