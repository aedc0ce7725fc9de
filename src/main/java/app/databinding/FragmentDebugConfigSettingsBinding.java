/*
 * Binds the debug settings screen: a list and two buttons under a LinearLayout root. Each inflate
 * method feeds the inflated root to bind. bind resolves the three children in order and builds the
 * binding, or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_debug_config_settings.xml: the root and the views its callers read.
 */
public final class FragmentDebugConfigSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Found under the id confirmButton, not under an id matching this field's name.
     */
    @NonNull
    public final Button btnSave;
    /**
     * Found under the id resetButton.
     */
    @NonNull
    public final Button btnCancel;
    /**
     * Found under the id fieldsList.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentDebugConfigSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull Button btnCancel, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnCancel = btnCancel;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDebugConfigSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugConfigSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and is added to parent only through addView when
        // attachToParent is true. In that case parent must not be null.
        View root = inflater.inflate(R.layout.fragment_debug_config_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentDebugConfigSettingsBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so that a break leaves it pointing at the missing
        // view.
        int id;
        missingId: {
            id = R.id.confirmButton;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.resetButton;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.fieldsList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails the cast here, after all three lookups have
            // passed.
            return new FragmentDebugConfigSettingsBinding((LinearLayout) rootView, btnSave, btnCancel, recyclerView);
        }
        // Example: if resetButton is absent, confirmButton was already found, id holds
        // R.id.resetButton, and fieldsList is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
