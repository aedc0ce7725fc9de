/*
 * Gives typed access to the start order input dialog: inflate builds dialog_start_order_input, and
 * bind finds nine required views by id, then hands them to the constructor with the root cast to
 * FrameLayout. The views come in groups, such as each edit text with its PepperTextInputLayout
 * container and the read more text with its progress bar, but each one is looked up independently
 * from the root. Every field is final and set once, so a rebuilt layout needs a new bind.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

/**
 * Binding of layout dialog_start_order_input.xml: the root and the views its callers read.
 */
public final class DialogStartOrderInputBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperEditText cta;
    /**
     * Looked up separately from cta; nothing here checks that cta sits inside it.
     */
    @NonNull
    public final PepperTextInputLayout ctaContainer;
    @NonNull
    public final LinearLayout ctaRoot;
    @NonNull
    public final PepperButton displayOrderTypeTabs;
    @NonNull
    public final PepperTextView readMoreTv;
    /**
     * Paired with readMoreTv in this binding; both are required, so a layout without the progress
     * bar fails bind even when the text is present.
     */
    @NonNull
    public final ProgressBar readMorePb;
    @NonNull
    public final PepperEditText tableNumber;
    @NonNull
    public final PepperTextInputLayout tableNumberContainer;
    @NonNull
    public final CustomFontTextView termsTv;

    public DialogStartOrderInputBinding(@NonNull FrameLayout rootView, @NonNull PepperEditText cta, @NonNull PepperTextInputLayout ctaContainer, @NonNull LinearLayout ctaRoot, @NonNull PepperButton displayOrderTypeTabs, @NonNull PepperTextView readMoreTv, @NonNull ProgressBar readMorePb, @NonNull PepperEditText tableNumber, @NonNull PepperTextInputLayout tableNumberContainer, @NonNull CustomFontTextView termsTv) {
        this.rootView = rootView;
        this.cta = cta;
        this.ctaContainer = ctaContainer;
        this.ctaRoot = ctaRoot;
        this.displayOrderTypeTabs = displayOrderTypeTabs;
        this.readMoreTv = readMoreTv;
        this.readMorePb = readMorePb;
        this.tableNumber = tableNumber;
        this.tableNumberContainer = tableNumberContainer;
        this.termsTv = termsTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStartOrderInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStartOrderInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's own FrameLayout root. The parent only
        // supplies layout params, and attaching on request needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_start_order_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogStartOrderInputBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the throw below with id still set to the failed lookup, so
        // only the first missing view in the order of the nine lookups is named. For example, a
        // layout missing both ctaRoot and termsTv reports ctaRoot.
        missingId: {
            id = R.id.cta;
            // findChildViewById is generic, and its result type comes from the local variable. A
            // view of another class under this id fails with a ClassCastException at this
            // assignment rather than with the missing-view message; the same holds for each lookup
            // below.
            PepperEditText cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }
            id = R.id.ctaContainer;
            PepperTextInputLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
            if (ctaContainer == null) {
                break missingId;
            }
            id = R.id.ctaRoot;
            LinearLayout ctaRoot = ViewBindings.findChildViewById(rootView, id);
            if (ctaRoot == null) {
                break missingId;
            }
            id = R.id.displayOrderTypeTabs;
            PepperButton displayOrderTypeTabs = ViewBindings.findChildViewById(rootView, id);
            if (displayOrderTypeTabs == null) {
                break missingId;
            }
            id = R.id.readMoreTv;
            PepperTextView readMoreTv = ViewBindings.findChildViewById(rootView, id);
            if (readMoreTv == null) {
                break missingId;
            }
            id = R.id.readMorePb;
            ProgressBar readMorePb = ViewBindings.findChildViewById(rootView, id);
            if (readMorePb == null) {
                break missingId;
            }
            // tableNumber and tableNumberContainer are independent lookups, like cta and
            // ctaContainer, so both must exist in the layout.
            id = R.id.tableNumber;
            PepperEditText tableNumber = ViewBindings.findChildViewById(rootView, id);
            if (tableNumber == null) {
                break missingId;
            }
            id = R.id.tableNumberContainer;
            PepperTextInputLayout tableNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (tableNumberContainer == null) {
                break missingId;
            }
            id = R.id.termsTv;
            CustomFontTextView termsTv = ViewBindings.findChildViewById(rootView, id);
            if (termsTv == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, which matches the lookup order.
            // Swapping two arguments of the same type, such as cta and tableNumber, would still
            // compile but would bind the wrong views.
            return new DialogStartOrderInputBinding((FrameLayout) rootView, cta, ctaContainer, ctaRoot, displayOrderTypeTabs, readMoreTv, readMorePb, tableNumber, tableNumberContainer, termsTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
