/*
 * Gives typed access to a row of the checkout_adapter_award layout: two text views and a radio
 * button under a LinearLayout root. inflate creates the row, and bind resolves its children in a
 * fixed order. Callers then set the texts and read or change the selection through the public
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout checkout_adapter_award.xml: the root and the views its callers read.
 * descriptionText<-t1(type)
 * selectionButton<-handle(type)
 * titleText<-t2(type)
 * descriptionText: type/id not read from inflater
 * titleText: type/id not read from inflater
 * selectionButton: type/id not read from inflater
 */
public final class CardRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperTextView descriptionText;
    @NonNull
    public final PepperTextView titleText;
    @NonNull
    public final RadioButton selectionButton;

    /**
     * Only stores the references. All lookups and checks happen in bind, so calling this directly
     * skips the missing-view check.
     */
    public CardRowBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView descriptionText, @NonNull PepperTextView titleText, @NonNull RadioButton selectionButton) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.selectionButton = selectionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates checkout_adapter_award, not a layout named after this class. The attach step
        // below is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.checkout_adapter_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static CardRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The field names do not follow the ids: descriptionText is the view with id
            // award_label and titleText the one with award_price, so a caller setting titleText
            // writes into the award_price view.
            id = R.id.award_label;
            PepperTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.award_price;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Checked last, so when several views are missing the error names the first in this
            // order: award_label, then award_price, then handle.
            id = R.id.handle;
            RadioButton selectionButton = ViewBindings.findChildViewById(rootView, id);
            if (selectionButton == null) {
                break missingId;
            }
            return new CardRowBinding((LinearLayout) rootView, descriptionText, titleText, selectionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
