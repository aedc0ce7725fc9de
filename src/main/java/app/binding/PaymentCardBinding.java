/*
 * Wraps an inflated payment card layout so callers reach its root frame and its progress bar
 * directly. Both inflate and bind end in the constructor: inflate builds the view tree and hands
 * its root to bind, which finds the progress bar by id or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_payment_card.xml: the payment card screen; its status view shows while a prompt is pending.
 */
public final class PaymentCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ProgressBar statusView;

    public PaymentCardBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar statusView) {
        this.rootView = rootView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, not the parent, so
        // bind receives the right view.
        View root = inflater.inflate(R.layout.fragment_payment_card, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static PaymentCardBinding bind(@NonNull View rootView) {
        int id;
        // A found view returns inside the block; breaking out leads to the throw below.
        missingId: {
            id = R.id.paymentCardStatus;
            ProgressBar statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            // A root that is not a FrameLayout fails this cast with a ClassCastException.
            return new PaymentCardBinding((FrameLayout) rootView, statusView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
