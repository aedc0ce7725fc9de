/*
 * Binds a history item details layout under a LinearLayout root: a label with icon, text views for
 * summary, description and amounts, a divider, an email button, a table with a tip row, and a
 * header frame. inflate hands the root to bind, which resolves each child in order and throws on
 * the first missing one; the header is not stored as a bare view but wrapped in a ContentHolder
 * built from views found inside it. Callers then read everything through final fields, so a new
 * view needs a field, a constructor parameter and a lookup in bind.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.ContentHolder;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;

/**
 * Binding of layout fragment_history_item_details.xml: the root and the views its callers read.
 * merchantHeader is the ContentHolder of the header frame (trx), built from the four views inside it, as the inflater builds it.
 */
public final class FragmentHistoryItemDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final IconTextView actionTypeLabel;
    @NonNull
    public final PepperTextView summaryText;
    @NonNull
    public final PepperTextView description;
    /**
     * Typed as plain View, so callers get no widget-specific methods; it is found under the id
     * actionDetailsDivider.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final PepperButton emailButton;
    @NonNull
    public final PepperTextView amount;
    @NonNull
    public final ContentHolder merchantHeader;
    @NonNull
    public final TableLayout entryTable;
    @NonNull
    public final PepperTextView totalValue;
    @NonNull
    public final PepperTextView tipValue;
    @NonNull
    public final TableRow tipRow;
    @NonNull
    public final PepperTextView billTotalValue;
    @NonNull
    public final PepperTextView discountValue;

    /**
     * Fourteen parameters, seven of them PepperTextView; bind must pass them in this exact order,
     * because a swap of two text views would compile and show values in the wrong places.
     */
    public FragmentHistoryItemDetailsBinding(@NonNull LinearLayout rootView, @NonNull IconTextView actionTypeLabel, @NonNull PepperTextView summaryText, @NonNull PepperTextView description, @NonNull View divider, @NonNull PepperButton emailButton, @NonNull PepperTextView amount, @NonNull ContentHolder merchantHeader, @NonNull TableLayout entryTable, @NonNull PepperTextView totalValue, @NonNull PepperTextView tipValue, @NonNull TableRow tipRow, @NonNull PepperTextView billTotalValue, @NonNull PepperTextView discountValue) {
        this.rootView = rootView;
        this.actionTypeLabel = actionTypeLabel;
        this.summaryText = summaryText;
        this.description = description;
        this.divider = divider;
        this.emailButton = emailButton;
        this.amount = amount;
        this.merchantHeader = merchantHeader;
        this.entryTable = entryTable;
        this.totalValue = totalValue;
        this.tipValue = tipValue;
        this.tipRow = tipRow;
        this.billTotalValue = billTotalValue;
        this.discountValue = discountValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHistoryItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryItemDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root is returned itself; a true attachToParent then adds
        // it to parent, which must not be null.
        View root = inflater.inflate(R.layout.fragment_history_item_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentHistoryItemDetailsBinding bind(@NonNull View rootView) {
        // Records the id of each lookup before it runs, so the exception can name the first one
        // missing.
        int id;
        missingId: {
            id = R.id.actionTypeLabel;
            IconTextView actionTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (actionTypeLabel == null) {
                break missingId;
            }
            id = R.id.summaryText;
            PepperTextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            id = R.id.description;
            PepperTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.actionDetailsDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.emailButton;
            PepperButton emailButton = ViewBindings.findChildViewById(rootView, id);
            if (emailButton == null) {
                break missingId;
            }
            id = R.id.amount;
            PepperTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }
            // The header frame carries the id trx; only the frame itself goes through the
            // missing-view check.
            id = R.id.trx;
            View merchantHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (merchantHeaderView == null) {
                break missingId;
            }
            // Built right after the frame is found and before the remaining lookups, so a later
            // missing view still throws after this holder was made. The frame must be a
            // FrameLayout for the cast; its date, image, merchant details and title views are
            // searched only inside that frame with findViewById rather than through the checked
            // lookup.
            ContentHolder merchantHeader = new ContentHolder((FrameLayout) merchantHeaderView, merchantHeaderView.findViewById(R.id.date), merchantHeaderView.findViewById(R.id.listingImage), merchantHeaderView.findViewById(R.id.merchantDetails), merchantHeaderView.findViewById(R.id.titleText), 5);
            id = R.id.entryTable;
            TableLayout entryTable = ViewBindings.findChildViewById(rootView, id);
            if (entryTable == null) {
                break missingId;
            }
            id = R.id.totalValue;
            PepperTextView totalValue = ViewBindings.findChildViewById(rootView, id);
            if (totalValue == null) {
                break missingId;
            }
            id = R.id.tipValue;
            PepperTextView tipValue = ViewBindings.findChildViewById(rootView, id);
            if (tipValue == null) {
                break missingId;
            }
            // tipRow is checked after tipValue; if the layout lacks only the row, the ten earlier
            // lookups and the holder construction have run, and the message names tipRow.
            id = R.id.tipRow;
            TableRow tipRow = ViewBindings.findChildViewById(rootView, id);
            if (tipRow == null) {
                break missingId;
            }
            id = R.id.billTotalValue;
            PepperTextView billTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (billTotalValue == null) {
                break missingId;
            }
            id = R.id.discountValue;
            PepperTextView discountValue = ViewBindings.findChildViewById(rootView, id);
            if (discountValue == null) {
                break missingId;
            }
            // Unlike the FrameLayout roots of the other bindings here, this root is cast to
            // LinearLayout, matching the field and getRoot type.
            return new FragmentHistoryItemDetailsBinding((LinearLayout) rootView, actionTypeLabel, summaryText, description, divider, emailButton, amount, merchantHeader, entryTable, totalValue, tipValue, tipRow, billTotalValue, discountValue);
        }
        // Converts the int id to its full resource name for the message, e.g. the tipRow id in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
