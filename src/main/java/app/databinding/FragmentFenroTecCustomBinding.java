/*
 * Binds the custom amount screen, which it inflates from fragment_bill_split_custom. The screen
 * has a money input inside a TextInputLayout, an instruction text, a link button, and subtotal and
 * total texts. bind resolves the six children in order and throws on the first one it cannot find.
 * The constructor stores them and also keeps the money input a second time in field, so that both
 * names refer to one view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout fragment_bill_split_custom.xml: the root and the views its callers read.
 */
public final class FragmentFenroTecCustomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MoneyEditText etMoneyAmount;
    /**
     * Looked up separately from etMoneyAmount, and bind requires both to be present below the
     * root.
     */
    @NonNull
    public final TextInputLayout etMoneyLayout;
    @NonNull
    public final PepperTextView tvInstruct;
    @NonNull
    public final PepperButton btnLink;
    @NonNull
    public final PepperTextView tvSubtotal;
    @NonNull
    public final CustomFontTextView tvTotal;
    /** The same view as {@link #etMoneyAmount}, under the name the deferred focus task reads. */
    @NonNull
    public final MoneyEditText field;

    public FragmentFenroTecCustomBinding(@NonNull LinearLayout rootView, @NonNull MoneyEditText etMoneyAmount, @NonNull TextInputLayout etMoneyLayout, @NonNull PepperTextView tvInstruct, @NonNull PepperButton btnLink, @NonNull PepperTextView tvSubtotal, @NonNull CustomFontTextView tvTotal) {
        this.rootView = rootView;
        this.etMoneyAmount = etMoneyAmount;
        this.etMoneyLayout = etMoneyLayout;
        this.tvInstruct = tvInstruct;
        this.btnLink = btnLink;
        this.tvSubtotal = tvSubtotal;
        this.tvTotal = tvTotal;
        // Assigned from the same argument as etMoneyAmount, so the two fields cannot refer to
        // different views.
        this.field = etMoneyAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root detached.
     */
    @NonNull
    public static FragmentFenroTecCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFenroTecCustomBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. A true attachToParent leads to addView below, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bill_split_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentFenroTecCustomBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break it names the first missing
        // view.
        int id;
        missingId: {
            id = R.id.etMoneyAmount;
            MoneyEditText etMoneyAmount = ViewBindings.findChildViewById(rootView, id);
            if (etMoneyAmount == null) {
                break missingId;
            }
            id = R.id.etMoneyLayout;
            TextInputLayout etMoneyLayout = ViewBindings.findChildViewById(rootView, id);
            if (etMoneyLayout == null) {
                break missingId;
            }
            id = R.id.tvInstruct;
            PepperTextView tvInstruct = ViewBindings.findChildViewById(rootView, id);
            if (tvInstruct == null) {
                break missingId;
            }
            id = R.id.btnLink;
            PepperButton btnLink = ViewBindings.findChildViewById(rootView, id);
            if (btnLink == null) {
                break missingId;
            }
            id = R.id.tvSubtotal;
            PepperTextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtotal == null) {
                break missingId;
            }
            id = R.id.tvTotal;
            CustomFontTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after every lookup has succeeded. A root of
            // another type throws ClassCastException here.
            return new FragmentFenroTecCustomBinding((LinearLayout) rootView, etMoneyAmount, etMoneyLayout, tvInstruct, btnLink, tvSubtotal, tvTotal);
        }
        // Example: if btnLink is absent after the first three lookups succeed, id holds
        // R.id.btnLink, and tvSubtotal and tvTotal are never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
