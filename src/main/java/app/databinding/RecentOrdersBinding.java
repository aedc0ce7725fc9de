/*
 * Wraps one row of R.layout.rv_item_menu_recent_orders so callers reach its five child views as
 * typed final fields instead of repeated id lookups. Control runs from inflate to bind to the
 * constructor. inflate builds the tree and may attach it, bind resolves each child by id and
 * either returns a full binding or throws, and the constructor only stores what it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_menu_recent_orders.xml: the root and the views its callers read.
 * bodyText<-moneyText(sim)
 * priceText<-contentText(sim)
 * actionButton<-actionBtn(order)
 */
public final class RecentOrdersBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final PepperTextView priceText;
    @NonNull
    public final PepperTextView dateText;
    @NonNull
    public final PepperTextView bodyText;
    @NonNull
    public final PepperTextView titleText;

    /**
     * Stores the views as passed without checking them; only bind makes sure each one was actually
     * found under rootView.
     */
    public RecentOrdersBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionButton, @NonNull PepperTextView priceText, @NonNull PepperTextView dateText, @NonNull PepperTextView bodyText, @NonNull PepperTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.dateText = dateText;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentOrdersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards keeps the layout params that parent
        // generates, while inflate returns the new root rather than parent, which is the view bind
        // needs. With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.rv_item_menu_recent_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RecentOrdersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, when the block is left early, it still holds
            // the id of the first view not found, and later views are not searched. Here ids
            // differ from field names: actionBtn fills actionButton, contentText fills priceText
            // and moneyText fills bodyText.
            id = R.id.actionBtn;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.contentText;
            PepperTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.dateText;
            PepperTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.moneyText;
            PepperTextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }
            id = R.id.titleText;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast needs the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new RecentOrdersBinding((LinearLayout) rootView, actionButton, priceText, dateText, bodyText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
