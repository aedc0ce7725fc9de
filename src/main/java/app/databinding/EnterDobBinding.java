/*
 * Gathers the two views of the enter-date-of-birth layout, the date picker and the submit button,
 * under a LinearLayout root. inflate builds the tree and passes its root to bind, which finds both
 * children by ID or throws naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_enter_dob.xml: the root and the views its callers read.
 * Second name of the enter-date-of-birth binding (EnterDobFragment reads it as both): binds the same layout as FragmentEnterDobBinding.
 */
public final class EnterDobBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final DatePicker datePicker;
    /**
     * Found under the ID submitDobButton, so the layout ID and the field name differ.
     */
    @NonNull
    public final PepperButton confirmButton;

    /**
     * Stores the three views as given; only bind ensures they are non-null and come from one tree.
     */
    public EnterDobBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker, @NonNull PepperButton confirmButton) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnterDobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnterDobBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent, if any, supplies layout parameters only. A true attach flag with a null parent
        // throws when the view is added below.
        View root = inflater.inflate(R.layout.fragment_enter_dob, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static EnterDobBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.datePicker;
            // Searched among the root's descendants. A null result sends control to the throw with
            // this ID.
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }
            id = R.id.submitDobButton;
            // Checked after datePicker, so when both are absent the error names datePicker.
            PepperButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Casts the root to LinearLayout only after both lookups succeed.
            return new EnterDobBinding((LinearLayout) rootView, datePicker, confirmButton);
        }
        // Gives the message the readable name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
