/*
 * Gives typed access to the views of barcode_dialog: the FrameLayout root and its one required
 * child, the add-to-wallet PepperButton. inflate builds the layout and passes its root to bind.
 * bind finds the button by id, throws a NullPointerException with the resource name if it is
 * absent, and otherwise wraps both in a new instance.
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
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout barcode_dialog.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class BarcodeDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperButton addToWalletButton;

    public BarcodeDialogBinding(@NonNull FrameLayout rootView, @NonNull PepperButton addToWalletButton) {
        this.rootView = rootView;
        this.addToWalletButton = addToWalletButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarcodeDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, so bind always receives the layout
        // root; with true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.barcode_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static BarcodeDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.addToWalletButton;
            PepperButton addToWalletButton = ViewBindings.findChildViewById(rootView, id);
            if (addToWalletButton == null) {
                break missingId;
            }
            // Casts the root to FrameLayout; any other root type fails here with
            // ClassCastException once the button lookup has succeeded.
            return new BarcodeDialogBinding((FrameLayout) rootView, addToWalletButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
