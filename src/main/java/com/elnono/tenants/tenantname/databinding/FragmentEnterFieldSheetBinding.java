/*
 * Holds the views of an input sheet layout: a title, a text field inside its input layout, and a
 * button. inflate produces the root and bind resolves the four children in order, throwing on the
 * first one the layout lacks; the constructor also exposes the text field a second time as field,
 * so both names refer to one object.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout fragment_enter_field_sheet.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class FragmentEnterFieldSheetBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperButton button;
    @NonNull
    public final PepperEditText input;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final PepperTextView titleView;
    /** The same view as {@link #input}, under the name the sheet's deferred focus task reads. */
    @NonNull
    public final PepperEditText field;

    public FragmentEnterFieldSheetBinding(@NonNull FrameLayout rootView, @NonNull PepperButton button, @NonNull PepperEditText input, @NonNull TextInputLayout inputLayout, @NonNull PepperTextView titleView) {
        this.rootView = rootView;
        this.button = button;
        this.input = input;
        this.inputLayout = inputLayout;
        this.titleView = titleView;
        // Aliases rather than looks up again, so text or focus changes made through field are seen
        // through input and the reverse.
        this.field = input;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnterFieldSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterFieldSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the returned view is always the layout root; when
        // attachToParent is true it is added by hand, and a null parent then throws.
        View root = inflater.inflate(R.layout.fragment_enter_field_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentEnterFieldSheetBinding bind(@NonNull View rootView) {
        // Set before every lookup so that the code after the labeled block knows which id failed;
        // for example, with no inputLayout in the layout, the steps for button and input pass, id
        // is R.id.inputLayout, and the message names that id.
        int id;
        missingId: {
            id = R.id.button;
            PepperButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.input;
            PepperEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.titleView;
            PepperTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Only reached once all four lookups are non-null; the root must be a FrameLayout or
            // the cast throws.
            return new FragmentEnterFieldSheetBinding((FrameLayout) rootView, button, input, inputLayout, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
