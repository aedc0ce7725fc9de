/*
 * Gathers the two children of the enter-field sheet layout, a view under the ID cancel and an
 * input field, under a FrameLayout root. inflate builds the tree and passes its root to bind,
 * which finds both by ID or throws naming the first one absent.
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
 * Binding of layout enter_field_sheet.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class EnterFieldSheetBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Typed as a plain View, so any view class under the cancel ID is accepted.
     */
    @NonNull
    public final View cancel;
    @NonNull
    public final PepperEditText input;

    /**
     * Stores the views as given; non-null values and a shared tree are guaranteed only when called
     * from bind.
     */
    public EnterFieldSheetBinding(@NonNull FrameLayout rootView, @NonNull View cancel, @NonNull PepperEditText input) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.input = input;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnterFieldSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnterFieldSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. A true attach flag needs a non-null parent
        // for the add below.
        View root = inflater.inflate(R.layout.enter_field_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static EnterFieldSheetBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks to the throw with its ID still in id. cancel is checked
        // before input, so if both are missing the message names cancel.
        missingId: {
            id = R.id.cancel;
            View cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.input;
            // Cast to PepperEditText on assignment, so a different view class under the input ID
            // throws ClassCastException, not the missing-view error.
            PepperEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only here, after both children are found.
            return new EnterFieldSheetBinding((FrameLayout) rootView, cancel, input);
        }
        // Turns the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
