/*
 * Gives typed access to the 24 child views of R.layout.fragment_secondary_credential_input, a
 * screen under a ConstraintLayout root. The views fall into two parallel sets, step 1 and step 2.
 * Each set has a Group, a progress container with a bar, a sub-header text and a resend button.
 * Alongside them sit a credential text input, a code input, their labels and underlines, and
 * submit and cancel buttons. inflate builds the tree and passes it to bind, which resolves all 24
 * by id, in constructor order, before the constructor stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.otp_input.OTPInputView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

/**
 * Binding of layout fragment_secondary_credential_input.xml: the root and the views its callers read.
 * codeInput<-codeField(words)
 * credentialInput<-credentialField(words)
 */
public final class SecondaryCredentialBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View headerView;
    @NonNull
    public final ImageView codeContainer;
    @NonNull
    public final PepperButton submitButton;
    @NonNull
    public final PepperTextView titleTextView;
    /**
     * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to every view
     * it references, so the step 1 views can be shown or hidden together through this one field.
     */
    @NonNull
    public final Group step1Container;
    /**
     * Filled from the view with id credentialField, not from an id named after the field.
     */
    @NonNull
    public final PepperEditText credentialInput;
    @NonNull
    public final PepperTextView nextContainer;
    /**
     * The container and the ProgressBar inside the layout are separate fields, so either can be
     * shown or hidden independently.
     */
    @NonNull
    public final FrameLayout step1ProgressContainer;
    @NonNull
    public final ProgressBar step1Progress;
    @NonNull
    public final PepperTextView step1SubHeaderTextView;
    @NonNull
    public final PepperButton resendButton;
    @NonNull
    public final PepperTextView step2HeaderTextView;
    /**
     * Like step1Container, this Group switches the visibility of all the views it references as
     * one unit.
     */
    @NonNull
    public final Group step2Container;
    /**
     * Filled from the view with id codeField; its type is OTPInputView, unlike the PepperEditText
     * used for the credential.
     */
    @NonNull
    public final OTPInputView codeInput;
    @NonNull
    public final PepperTextView codeSubHeaderTextView;
    @NonNull
    public final FrameLayout step2ProgressContainer;
    @NonNull
    public final ProgressBar step2Progress;
    /**
     * A separate view from resendButton, with its own id; bind requires both to be present.
     */
    @NonNull
    public final PepperButton resendButton2;
    @NonNull
    public final PepperTextView footerTextView;
    @NonNull
    public final PepperTextView credentialLabel;
    @NonNull
    public final PepperTextView codeLabel;
    /**
     * Plain View fields, like headerView, so only View methods such as visibility or background
     * are available through them.
     */
    @NonNull
    public final View credentialUnderline;
    @NonNull
    public final View codeUnderline;
    @NonNull
    public final PepperButton cancelButton;

    /**
     * Twenty-five positional parameters, eight of type PepperTextView, four PepperButton and three
     * plain View, so swapping two of the same type here or in bind compiles but binds the wrong
     * views. The order must stay aligned with the return in bind.
     */
    public SecondaryCredentialBinding(@NonNull ConstraintLayout rootView, @NonNull View headerView, @NonNull ImageView codeContainer, @NonNull PepperButton submitButton, @NonNull PepperTextView titleTextView, @NonNull Group step1Container, @NonNull PepperEditText credentialInput, @NonNull PepperTextView nextContainer, @NonNull FrameLayout step1ProgressContainer, @NonNull ProgressBar step1Progress, @NonNull PepperTextView step1SubHeaderTextView, @NonNull PepperButton resendButton, @NonNull PepperTextView step2HeaderTextView, @NonNull Group step2Container, @NonNull OTPInputView codeInput, @NonNull PepperTextView codeSubHeaderTextView, @NonNull FrameLayout step2ProgressContainer, @NonNull ProgressBar step2Progress, @NonNull PepperButton resendButton2, @NonNull PepperTextView footerTextView, @NonNull PepperTextView credentialLabel, @NonNull PepperTextView codeLabel, @NonNull View credentialUnderline, @NonNull View codeUnderline, @NonNull PepperButton cancelButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.codeContainer = codeContainer;
        this.submitButton = submitButton;
        this.titleTextView = titleTextView;
        this.step1Container = step1Container;
        this.credentialInput = credentialInput;
        this.nextContainer = nextContainer;
        this.step1ProgressContainer = step1ProgressContainer;
        this.step1Progress = step1Progress;
        this.step1SubHeaderTextView = step1SubHeaderTextView;
        this.resendButton = resendButton;
        this.step2HeaderTextView = step2HeaderTextView;
        this.step2Container = step2Container;
        this.codeInput = codeInput;
        this.codeSubHeaderTextView = codeSubHeaderTextView;
        this.step2ProgressContainer = step2ProgressContainer;
        this.step2Progress = step2Progress;
        this.resendButton2 = resendButton2;
        this.footerTextView = footerTextView;
        this.credentialLabel = credentialLabel;
        this.codeLabel = codeLabel;
        this.credentialUnderline = credentialUnderline;
        this.codeUnderline = codeUnderline;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecondaryCredentialBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout params and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecondaryCredentialBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return this ConstraintLayout rather than
        // parent, which bind needs, while a non-null parent still supplies layout params. With
        // attachToParent true, a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_secondary_credential_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static SecondaryCredentialBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in constructor order and id is set before each, so after an early break
            // id holds the first missing view's id and the remaining lookups never run. headerView
            // comes from the id secondaryCredentialHeaderView.
            id = R.id.secondaryCredentialHeaderView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.codeContainer;
            ImageView codeContainer = ViewBindings.findChildViewById(rootView, id);
            if (codeContainer == null) {
                break missingId;
            }
            id = R.id.submitButton;
            PepperButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            PepperTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            // The Group is found by id like any child view, because it is itself a View inside the
            // ConstraintLayout.
            id = R.id.step1Container;
            Group step1Container = ViewBindings.findChildViewById(rootView, id);
            if (step1Container == null) {
                break missingId;
            }
            // The id credentialField is bound to the field credentialInput.
            id = R.id.credentialField;
            PepperEditText credentialInput = ViewBindings.findChildViewById(rootView, id);
            if (credentialInput == null) {
                break missingId;
            }
            id = R.id.nextContainer;
            PepperTextView nextContainer = ViewBindings.findChildViewById(rootView, id);
            if (nextContainer == null) {
                break missingId;
            }
            id = R.id.step1ProgressContainer;
            FrameLayout step1ProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (step1ProgressContainer == null) {
                break missingId;
            }
            id = R.id.step1Progress;
            ProgressBar step1Progress = ViewBindings.findChildViewById(rootView, id);
            if (step1Progress == null) {
                break missingId;
            }
            id = R.id.step1SubHeaderTextView;
            PepperTextView step1SubHeaderTextView = ViewBindings.findChildViewById(rootView, id);
            if (step1SubHeaderTextView == null) {
                break missingId;
            }
            id = R.id.resendButton;
            PepperButton resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }
            id = R.id.step2HeaderTextView;
            PepperTextView step2HeaderTextView = ViewBindings.findChildViewById(rootView, id);
            if (step2HeaderTextView == null) {
                break missingId;
            }
            id = R.id.step2Container;
            Group step2Container = ViewBindings.findChildViewById(rootView, id);
            if (step2Container == null) {
                break missingId;
            }
            // The id codeField is bound to the field codeInput.
            id = R.id.codeField;
            OTPInputView codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.codeSubHeaderTextView;
            PepperTextView codeSubHeaderTextView = ViewBindings.findChildViewById(rootView, id);
            if (codeSubHeaderTextView == null) {
                break missingId;
            }
            id = R.id.step2ProgressContainer;
            FrameLayout step2ProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (step2ProgressContainer == null) {
                break missingId;
            }
            id = R.id.step2Progress;
            ProgressBar step2Progress = ViewBindings.findChildViewById(rootView, id);
            if (step2Progress == null) {
                break missingId;
            }
            id = R.id.resendButton2;
            PepperButton resendButton2 = ViewBindings.findChildViewById(rootView, id);
            if (resendButton2 == null) {
                break missingId;
            }
            id = R.id.footerTextView;
            PepperTextView footerTextView = ViewBindings.findChildViewById(rootView, id);
            if (footerTextView == null) {
                break missingId;
            }
            id = R.id.credentialLabel;
            PepperTextView credentialLabel = ViewBindings.findChildViewById(rootView, id);
            if (credentialLabel == null) {
                break missingId;
            }
            id = R.id.codeLabel;
            PepperTextView codeLabel = ViewBindings.findChildViewById(rootView, id);
            if (codeLabel == null) {
                break missingId;
            }
            id = R.id.credentialUnderline;
            View credentialUnderline = ViewBindings.findChildViewById(rootView, id);
            if (credentialUnderline == null) {
                break missingId;
            }
            id = R.id.codeUnderline;
            View codeUnderline = ViewBindings.findChildViewById(rootView, id);
            if (codeUnderline == null) {
                break missingId;
            }
            // The last of 24 lookups; getting past it means every required view exists.
            id = R.id.cancelButton;
            PepperButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout, throwing ClassCastException for any other root
            // type.
            return new SecondaryCredentialBinding((ConstraintLayout) rootView, headerView, codeContainer, submitButton, titleTextView, step1Container, credentialInput, nextContainer, step1ProgressContainer, step1Progress, step1SubHeaderTextView, resendButton, step2HeaderTextView, step2Container, codeInput, codeSubHeaderTextView, step2ProgressContainer, step2Progress, resendButton2, footerTextView, credentialLabel, codeLabel, credentialUnderline, codeUnderline, cancelButton);
        }
        // The exception text is the fixed prefix plus the full resource name of the first missing
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
