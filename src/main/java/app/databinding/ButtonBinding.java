/*
 * Wraps the button layout's FrameLayout root and its single codeInput edit field, built by inflate
 * or bind and read through its public fields.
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
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

/**
 * Binding of layout button.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class ButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperEditText codeInput;

    public ButtonBinding(@NonNull FrameLayout rootView, @NonNull PepperEditText codeInput) {
        this.rootView = rootView;
        this.codeInput = codeInput;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params. The explicit addView below does the attaching,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The one required child. If it is absent the block breaks with id still set to
            // R.id.codeInput, which the thrown message then names.
            id = R.id.codeInput;
            PepperEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout; any other root type fails
            // here with a ClassCastException rather than the missing-view error.
            return new ButtonBinding((FrameLayout) rootView, codeInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
