/*
 * Binds the recent order items layout: a LinearLayout root holding two PepperButtons, a
 * RecyclerView for the items, a PepperTextView for an error message and a CustomFontTextView
 * header. Views are resolved once in bind, in the order of the constructor's arguments. Any absent
 * id stops the bind with a NullPointerException that names it. The references are handed out as
 * public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

/**
 * Binding of layout fragment_recent_order_items.xml: the root and the views its callers read.
 */
public final class FragmentRecentOrderItemsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperButton addToBasketBtn;
    @NonNull
    public final PepperButton buyNowBtn;
    /**
     * This class sets nothing on the RecyclerView; the user of the binding must attach any
     * adapter.
     */
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final PepperTextView tvErrorMsg;
    @NonNull
    public final CustomFontTextView tvHeader;

    /**
     * Both buttons have the type PepperButton, so passing them in swapped order would compile;
     * bind keeps addToBasketBtn first to match this signature.
     */
    public FragmentRecentOrderItemsBinding(@NonNull LinearLayout rootView, @NonNull PepperButton addToBasketBtn, @NonNull PepperButton buyNowBtn, @NonNull RecyclerView rvItems, @NonNull PepperTextView tvErrorMsg, @NonNull CustomFontTextView tvHeader) {
        this.rootView = rootView;
        this.addToBasketBtn = addToBasketBtn;
        this.buyNowBtn = buyNowBtn;
        this.rvItems = rvItems;
        this.tvErrorMsg = tvErrorMsg;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecentOrderItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecentOrderItemsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation happens before any lookup, so an error while inflating the layout surfaces
        // here, not as the missing-view exception from bind.
        View root = inflater.inflate(R.layout.fragment_recent_order_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentRecentOrderItemsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // E.g. with both buttons present but rvItems missing, id is R.id.rvItems at the break,
            // so the thrown message carries that entry's full resource name, and tvErrorMsg and
            // tvHeader are never searched.
            id = R.id.addToBasketBtn;
            PepperButton addToBasketBtn = ViewBindings.findChildViewById(rootView, id);
            if (addToBasketBtn == null) {
                break missingId;
            }
            id = R.id.buyNowBtn;
            PepperButton buyNowBtn = ViewBindings.findChildViewById(rootView, id);
            if (buyNowBtn == null) {
                break missingId;
            }
            id = R.id.rvItems;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }
            id = R.id.tvErrorMsg;
            PepperTextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMsg == null) {
                break missingId;
            }
            id = R.id.tvHeader;
            CustomFontTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            return new FragmentRecentOrderItemsBinding((LinearLayout) rootView, addToBasketBtn, buyNowBtn, rvItems, tvErrorMsg, tvHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so code that catches the failure
        // has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
