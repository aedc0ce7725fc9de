/*
 * Ties the balance card layout to typed view references: inflate builds the view tree and passes
 * its root to bind, which looks each child up by id once, so callers read points and credit as
 * fields afterwards.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout layout_balance_card.xml: the loyalty balance card with the points and the credit.
 */
public final class BalanceCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final PepperTextView points;
    @NonNull
    public final PepperTextView credit;

    public BalanceCardBinding(@NonNull MaterialCardView rootView, @NonNull PepperTextView points, @NonNull PepperTextView credit) {
        this.rootView = rootView;
        this.points = points;
        this.credit = credit;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BalanceCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, so bind
        // can cast it, while the parent still supplies layout params; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.layout_balance_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static BalanceCardBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so on a break the error names the first view not
        // found: with points present and credit absent, the message names balanceCredit.
        missingId: {
            id = R.id.balancePoints;
            PepperTextView points = ViewBindings.findChildViewById(rootView, id);
            if (points == null) {
                break missingId;
            }
            id = R.id.balanceCredit;
            PepperTextView credit = ViewBindings.findChildViewById(rootView, id);
            if (credit == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
            return new BalanceCardBinding((MaterialCardView) rootView, points, credit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
