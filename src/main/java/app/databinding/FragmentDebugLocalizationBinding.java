/*
 * Binds the debug localization screen: a list, a filter field, a value field, and apply and reset
 * buttons under a LinearLayout root. It uses the same confirmButton, resetButton and fieldsList
 * ids as the debug settings binding, under different field names. Each bind searches only below
 * the root it is given. bind resolves the five children in order and throws on the first one it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_debug_localization.xml: the root and the views its callers read.
 */
public final class FragmentDebugLocalizationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Found under the id confirmButton.
     */
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final RecyclerView fieldsList;
    @NonNull
    public final EditText filterInput;
    @NonNull
    public final EditText valueInput;

    public FragmentDebugLocalizationBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton, @NonNull Button resetButton, @NonNull RecyclerView fieldsList, @NonNull EditText filterInput, @NonNull EditText valueInput) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.fieldsList = fieldsList;
        this.filterInput = filterInput;
        this.valueInput = valueInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDebugLocalizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugLocalizationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then attaches through addView only when asked, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_debug_localization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentDebugLocalizationBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so that after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.confirmButton;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }
            id = R.id.resetButton;
            Button resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            id = R.id.fieldsList;
            RecyclerView fieldsList = ViewBindings.findChildViewById(rootView, id);
            if (fieldsList == null) {
                break missingId;
            }
            id = R.id.filterInput;
            EditText filterInput = ViewBindings.findChildViewById(rootView, id);
            if (filterInput == null) {
                break missingId;
            }
            id = R.id.valueInput;
            EditText valueInput = ViewBindings.findChildViewById(rootView, id);
            if (valueInput == null) {
                break missingId;
            }
            // The cast to LinearLayout happens only after all five views are found. A root of
            // another type throws ClassCastException here.
            return new FragmentDebugLocalizationBinding((LinearLayout) rootView, applyButton, resetButton, fieldsList, filterInput, valueInput);
        }
        // Example: if the first three lookups succeed but filterInput is missing, id still holds
        // R.id.filterInput and valueInput is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
