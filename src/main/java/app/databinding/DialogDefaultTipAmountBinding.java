/*
 * Holds typed references to the views of the dialog_default_tip_amount layout: a number picker, a
 * confirm button and a title. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds the three views by id in a fixed order and builds the holder, or throws naming the
 * first id it could not find.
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
import com.elnono.tenants.tenantname.ui.customViews.ExtendedNumberPicker;

/**
 * Binding of layout dialog_default_tip_amount.xml: the root and the views its callers read.
 */
public final class DialogDefaultTipAmountBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the top view of the layout must be one.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ExtendedNumberPicker tipPicker;
    @NonNull
    public final PepperButton confirmButton;
    @NonNull
    public final PepperTextView titleText;

    public DialogDefaultTipAmountBinding(@NonNull LinearLayout rootView, @NonNull ExtendedNumberPicker tipPicker, @NonNull PepperButton confirmButton, @NonNull PepperTextView titleText) {
        this.rootView = rootView;
        this.tipPicker = tipPicker;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDefaultTipAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root itself only when asked; if attachToParent is
     * true and parent is null, addView throws.
     */
    @NonNull
    public static DialogDefaultTipAmountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_default_tip_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogDefaultTipAmountBinding bind(@NonNull View rootView) {
        // Keeps the id being searched, so the throw below can name the missing view.
        int id;
        missingId: {
            id = R.id.tipPicker;
            ExtendedNumberPicker tipPicker = ViewBindings.findChildViewById(rootView, id);
            if (tipPicker == null) {
                break missingId;
            }
            // The field confirmButton comes from the id defaultTipAmountConfirmButton, so an error
            // for this view shows that id and not the field's name.
            id = R.id.defaultTipAmountConfirmButton;
            PepperButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // titleText is found under the id title.
            id = R.id.title;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new DialogDefaultTipAmountBinding((LinearLayout) rootView, tipPicker, confirmButton, titleText);
        }
        // Reached only through a break, with id still set to the failed lookup; for example, it
        // holds the tipPicker id if the picker is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
