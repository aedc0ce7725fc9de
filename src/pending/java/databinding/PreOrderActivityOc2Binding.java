package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout pre_order_activity_oc2.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class PreOrderActivityOc2Binding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final View cartHeader;
    @NonNull
    public final PepperButton checkoutButton;
    @NonNull
    public final PepperButton dineInButton;
    @NonNull
    public final RecyclerView groupList;
    @NonNull
    public final View locationView;
    @NonNull
    public final PepperButton orderToTableButton;
    @NonNull
    public final PepperTextView statusText;
    @NonNull
    public final PepperButton timeSlotButton;
    @NonNull
    public final Toolbar toolbar;

    public PreOrderActivityOc2Binding(@NonNull FrameLayout rootView, @NonNull View cartHeader, @NonNull PepperButton checkoutButton, @NonNull PepperButton dineInButton, @NonNull RecyclerView groupList, @NonNull View locationView, @NonNull PepperButton orderToTableButton, @NonNull PepperTextView statusText, @NonNull PepperButton timeSlotButton, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.cartHeader = cartHeader;
        this.checkoutButton = checkoutButton;
        this.dineInButton = dineInButton;
        this.groupList = groupList;
        this.locationView = locationView;
        this.orderToTableButton = orderToTableButton;
        this.statusText = statusText;
        this.timeSlotButton = timeSlotButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreOrderActivityOc2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreOrderActivityOc2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pre_order_activity_oc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static PreOrderActivityOc2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cartHeader;
            View cartHeader = ViewBindings.findChildViewById(rootView, id);
            if (cartHeader == null) {
                break missingId;
            }
            id = R.id.checkoutButton;
            PepperButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
            if (checkoutButton == null) {
                break missingId;
            }
            id = R.id.dineInButton;
            PepperButton dineInButton = ViewBindings.findChildViewById(rootView, id);
            if (dineInButton == null) {
                break missingId;
            }
            id = R.id.groupList;
            RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
            if (groupList == null) {
                break missingId;
            }
            id = R.id.locationView;
            View locationView = ViewBindings.findChildViewById(rootView, id);
            if (locationView == null) {
                break missingId;
            }
            id = R.id.orderToTableButton;
            PepperButton orderToTableButton = ViewBindings.findChildViewById(rootView, id);
            if (orderToTableButton == null) {
                break missingId;
            }
            id = R.id.statusText;
            PepperTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.timeSlotButton;
            PepperButton timeSlotButton = ViewBindings.findChildViewById(rootView, id);
            if (timeSlotButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new PreOrderActivityOc2Binding((FrameLayout) rootView, cartHeader, checkoutButton, dineInButton, groupList, locationView, orderToTableButton, statusText, timeSlotButton, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
