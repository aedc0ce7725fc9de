/*
 * Gives the pre-order app bar's views typed, final fields, with bind checking that the toolbar,
 * the two order-type buttons, the location and status texts, and the checkout and time-slot
 * buttons exist. The constructor then adds a second stage: it looks up the title container, action
 * button and filter button itself through requireView. Every construction, whether from bind or
 * called directly, therefore fails if the root lacks those three. appBar is the same object as
 * rootView, kept under a second name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.appbar.AppBarLayout;
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton;

/**
 * Binding of layout pre_order_activity_oc2_app_bar.xml: the root and the views its callers read.
 * App bar of the pre-order activity: toolbar, order-type buttons, location, status, time slot and checkout (setupAppBar in PreOrderOC2Activity).
 */
public final class PreOrderActivityOc2AppBarBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout rootView;
    /** The root app bar under the name the basket screen pads it by. */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final PepperButton orderToTableButton;
    @NonNull
    public final PepperButton dineInButton;
    @NonNull
    public final PepperTextView locationView;
    @NonNull
    public final PepperTextView statusText;
    @NonNull
    public final PepperButton checkoutButton;
    @NonNull
    public final PepperButton timeSlotButton;

    // The menu categories screen's app bar: its title block, action button and filter button.
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final PepperButton actionButton;
    @NonNull
    public final BadgeIconButton filterButton;

    /** Looks up a view of the app bar; a missing one throws as bind does. */
    private static <T extends View> T requireView(View rootView, int id) {
        // The type parameter is inferred from the assignment target, so a view of the wrong class
        // surfaces as ClassCastException at the field assignment in the constructor rather than
        // here.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // Builds the same message as bind's failure path, for example the full resource name
            // of R.id.appBarFilterButton when that button is missing, so callers see one error
            // format for both stages.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    public PreOrderActivityOc2AppBarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar, @NonNull PepperButton orderToTableButton, @NonNull PepperButton dineInButton, @NonNull PepperTextView locationView, @NonNull PepperTextView statusText, @NonNull PepperButton checkoutButton, @NonNull PepperButton timeSlotButton) {
        this.rootView = rootView;
        // appBar and rootView refer to the same AppBarLayout, so changes made through one are seen
        // through the other.
        this.appBar = rootView;
        this.toolbar = toolbar;
        this.orderToTableButton = orderToTableButton;
        this.dineInButton = dineInButton;
        this.locationView = locationView;
        this.statusText = statusText;
        this.checkoutButton = checkoutButton;
        this.timeSlotButton = timeSlotButton;
        // These three lookups run after the fields above are set, in this order; the first missing
        // id throws and the object is never returned.
        this.titleContainer = requireView(rootView, R.id.appBarTitleContainer);
        this.actionButton = requireView(rootView, R.id.appBarActionButton);
        this.filterButton = requireView(rootView, R.id.appBarFilterButton);
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreOrderActivityOc2AppBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreOrderActivityOc2AppBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; with attachToParent true the root is added via addView, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.pre_order_activity_oc2_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static PreOrderActivityOc2AppBarBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks here with id holding that view's id, so the message names the first
        // missing view of the seven; the three views the constructor requires are checked only
        // after all seven are found.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.orderToTableButton;
            PepperButton orderToTableButton = ViewBindings.findChildViewById(rootView, id);
            if (orderToTableButton == null) {
                break missingId;
            }
            id = R.id.dineInButton;
            PepperButton dineInButton = ViewBindings.findChildViewById(rootView, id);
            if (dineInButton == null) {
                break missingId;
            }
            id = R.id.locationView;
            PepperTextView locationView = ViewBindings.findChildViewById(rootView, id);
            if (locationView == null) {
                break missingId;
            }
            id = R.id.statusText;
            PepperTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.checkoutButton;
            PepperButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
            if (checkoutButton == null) {
                break missingId;
            }
            id = R.id.timeSlotButton;
            PepperButton timeSlotButton = ViewBindings.findChildViewById(rootView, id);
            if (timeSlotButton == null) {
                break missingId;
            }
            // The root must be an AppBarLayout or the cast throws; this call can still throw from
            // requireView for appBarTitleContainer, appBarActionButton or appBarFilterButton.
            return new PreOrderActivityOc2AppBarBinding((AppBarLayout) rootView, toolbar, orderToTableButton, dineInButton, locationView, statusText, checkoutButton, timeSlotButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
