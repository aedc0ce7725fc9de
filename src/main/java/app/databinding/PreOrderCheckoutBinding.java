/*
 * Wraps the pre_order_checkout layout: one card and two included sub-layouts, whose roots are
 * found by the include ids and then wrapped in their own bindings. inflate creates the root and
 * delegates to bind. bind checks card_body, then the checkout content include, then the toolbar
 * include, and stops at the first one missing with a NullPointerException that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;
import databinding.PreOrderActivityOc2AppBarBinding;

/**
 * Binding of layout pre_order_checkout.xml: the root and the views its callers read.
 * PreOrderCheckoutFragment sets up the pre-order app bar (toolbarRow), insets and centres the card
 * (cardBody) and shows the checkout form (incOrderCheckoutContent) inside it.
 */
public final class PreOrderCheckoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialCardView cardBody;
    /**
     * A nested binding whose root is the view found under inc_order_checkout_content; its inner
     * views come from LargeFormBinding.bind, not from this class.
     */
    @NonNull
    public final LargeFormBinding incOrderCheckoutContent;
    @NonNull
    public final PreOrderActivityOc2AppBarBinding toolbarRow;

    public PreOrderCheckoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardBody, @NonNull LargeFormBinding incOrderCheckoutContent, @NonNull PreOrderActivityOc2AppBarBinding toolbarRow) {
        this.rootView = rootView;
        this.cardBody = cardBody;
        this.incOrderCheckoutContent = incOrderCheckoutContent;
        this.toolbarRow = toolbarRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreOrderCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreOrderCheckoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens separately so that bind
        // always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.pre_order_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static PreOrderCheckoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit: any break skips the constructor call and falls
        // through to the throw, with id still holding the id that failed.
        missingId: {
            // Lookups run in this order and stop at the first miss, so if both card_body and
            // toolbar_row are absent, only card_body is reported.
            id = R.id.card_body;
            MaterialCardView cardBody = ViewBindings.findChildViewById(rootView, id);
            if (cardBody == null) {
                break missingId;
            }
            id = R.id.inc_order_checkout_content;
            View incOrderCheckoutContentView = ViewBindings.findChildViewById(rootView, id);
            if (incOrderCheckoutContentView == null) {
                break missingId;
            }
            // The nested bind runs as soon as its root is found, before toolbar_row is even looked
            // up.
            LargeFormBinding incOrderCheckoutContent = LargeFormBinding.bind(incOrderCheckoutContentView);
            id = R.id.toolbar_row;
            View toolbarRowView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRowView == null) {
                break missingId;
            }
            PreOrderActivityOc2AppBarBinding toolbarRow = PreOrderActivityOc2AppBarBinding.bind(toolbarRowView);
            return new PreOrderCheckoutBinding((LinearLayout) rootView, cardBody, incOrderCheckoutContent, toolbarRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
