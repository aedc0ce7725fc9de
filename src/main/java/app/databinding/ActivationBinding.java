/*
 * Wraps the views of the activation layout. inflate turns the layout into a view tree and hands it
 * to bind, which finds each required child by id and passes them to the constructor, so a binding
 * built through bind holds every view or is never built. The root is the LinearLayout itself,
 * which getRoot returns, and callers read the public fields instead of looking views up again.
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
import com.elnono.otp_input.OTPInputView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout activation.xml: the root and the views its callers read.
 */
public final class ActivationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperTextView textView;
    @NonNull
    public final PepperButton button;
    @NonNull
    public final PepperTextView messageView;
    @NonNull
    public final OTPInputView otpInput;
    @NonNull
    public final PepperButton secondaryButton;

    /**
     * Stores the given views as they are and checks nothing; only bind guarantees that each one
     * was found in the same tree.
     */
    public ActivationBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView textView, @NonNull PepperButton button, @NonNull PepperTextView messageView, @NonNull OTPInputView otpInput, @NonNull PepperButton secondaryButton) {
        this.rootView = rootView;
        this.textView = textView;
        this.button = button;
        this.messageView = messageView;
        this.otpInput = otpInput;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent only to get its layout parameters, then added by
        // hand below. attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ActivationBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the failure path after the block names the
        // view that was missing. Only the first missing view, in lookup order, is reported.
        int id;
        missingId: {
            id = R.id.textView;
            PepperTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.button;
            PepperButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.messageView;
            PepperTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }
            id = R.id.otpInput;
            OTPInputView otpInput = ViewBindings.findChildViewById(rootView, id);
            if (otpInput == null) {
                break missingId;
            }
            id = R.id.secondaryButton;
            PepperButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout here, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new ActivationBinding((LinearLayout) rootView, textView, button, messageView, otpInput, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
