/*
 * Gives typed access to the six child views of a row inflated from
 * R.layout.rv_item_recent_order_item: a CheckBox, a divider View and four PepperTextViews under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind looks each child up
 * by id in a fixed order and builds the binding, or throws naming the first one not found. The
 * constructor stores its arguments without checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_recent_order_item.xml: the root and the views its callers read.
 */
public final class RvItemRecentOrderItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CheckBox checkBox;
    /**
     * Declared as plain View, so callers get only View methods such as visibility, not any
     * subclass API.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final PepperTextView tvItemPrice;
    @NonNull
    public final PepperTextView tvItemModifier;
    @NonNull
    public final PepperTextView tvItemName;
    @NonNull
    public final PepperTextView tvQuantity;

    /**
     * Four parameters are PepperTextView and are matched only by position, so reordering them in
     * this call or in bind would compile yet bind the wrong views.
     */
    public RvItemRecentOrderItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull View divider, @NonNull PepperTextView tvItemPrice, @NonNull PepperTextView tvItemModifier, @NonNull PepperTextView tvItemName, @NonNull PepperTextView tvQuantity) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.divider = divider;
        this.tvItemPrice = tvItemPrice;
        this.tvItemModifier = tvItemModifier;
        this.tvItemName = tvItemName;
        this.tvQuantity = tvQuantity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemRecentOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout params and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemRecentOrderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row itself for bind, while parent still supplies
        // layout params; attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.rv_item_recent_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemRecentOrderItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is checkbox, differing in case from the field checkBox. id is set before each
            // lookup so that, after an early break, it names the first missing view.
            id = R.id.checkbox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.tvItemPrice;
            PepperTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrice == null) {
                break missingId;
            }
            id = R.id.tvItemModifier;
            PepperTextView tvItemModifier = ViewBindings.findChildViewById(rootView, id);
            if (tvItemModifier == null) {
                break missingId;
            }
            id = R.id.tvItemName;
            PepperTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }
            id = R.id.tvQuantity;
            PepperTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new RvItemRecentOrderItemBinding((LinearLayout) rootView, checkBox, divider, tvItemPrice, tvItemModifier, tvItemName, tvQuantity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
