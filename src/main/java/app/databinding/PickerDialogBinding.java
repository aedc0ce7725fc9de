/*
 * Holds the views of the picker_dialog layout as typed fields so callers need no id lookups of
 * their own. A caller either calls inflate, which creates the layout root and hands it to bind, or
 * passes an already inflated root straight to bind. bind resolves the four child views in a fixed
 * order and builds the binding, or throws naming the first id it cannot find. Every field is
 * final, so a binding keeps referring to the views found when it was bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout picker_dialog.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class PickerDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView contactsList;
    @NonNull
    public final TextInputLayout countryInputLayout;
    @NonNull
    public final MaterialDivider divider;
    @NonNull
    public final PepperEditText searchInput;

    /**
     * Only assigns the views it is given and performs no lookup, so anyone calling it outside bind
     * must pass views from the matching layout.
     */
    public PickerDialogBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView contactsList, @NonNull TextInputLayout countryInputLayout, @NonNull MaterialDivider divider, @NonNull PepperEditText searchInput) {
        this.rootView = rootView;
        this.contactsList = contactsList;
        this.countryInputLayout = countryInputLayout;
        this.divider = divider;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the new root detached and without parent layout params, so
        // the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the real parent with attachToRoot false lets the parent supply layout
        // params, and adding the view by hand afterwards keeps the layout root (not the parent) as
        // what bind receives; with attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.picker_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static PickerDialogBinding bind(@NonNull View rootView) {
        // Tracks the id being searched at each step, so that when a lookup fails the break leaves
        // it on the missing view and the code after the block can name it.
        int id;
        missingId: {
            id = R.id.contactsList;
            RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
            if (contactsList == null) {
                break missingId;
            }
            id = R.id.countryInputLayout;
            TextInputLayout countryInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryInputLayout == null) {
                break missingId;
            }
            id = R.id.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.searchInput;
            PepperEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the given root is not a FrameLayout, before
            // any missing-view message can appear.
            return new PickerDialogBinding((FrameLayout) rootView, contactsList, countryInputLayout, divider, searchInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
