/*
 * Binds the picker sheet layout, a FrameLayout root around one NumberPicker. The inflate overloads
 * create the tree and delegate to bind, which finds the picker by id and throws with its resource
 * name when it is absent. The binding then holds both views.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout picker_sheet.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class PickerSheetBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final NumberPicker picker;

    public PickerSheetBinding(@NonNull FrameLayout rootView, @NonNull NumberPicker picker) {
        this.rootView = rootView;
        this.picker = picker;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root itself; with attachToParent true, addView does the attaching
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.picker_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static PickerSheetBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the block ends either in the return or in a break with id still set to
        // R.id.picker.
        missingId: {
            id = R.id.picker;
            NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException unless the layout root is a FrameLayout.
            return new PickerSheetBinding((FrameLayout) rootView, picker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
