/*
 * Holds a country row's three views (the calling-code text, the flag image and the name text)
 * under a LinearLayout root. inflate creates the row from rv_item_country and hands it to bind,
 * which resolves the children by id and builds the binding. A caller then fills the row through
 * the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_country.xml: a country row with the calling code, the flag and the name.
 */
public final class CountryItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperTextView codeView;
    @NonNull
    public final AppCompatImageView flagView;
    @NonNull
    public final PepperTextView nameView;

    /**
     * Stores the views as given with no checks; bind is the path that guarantees each one exists.
     */
    public CountryItemBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView codeView, @NonNull AppCompatImageView flagView, @NonNull PepperTextView nameView) {
        this.rootView = rootView;
        this.codeView = codeView;
        this.flagView = flagView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed only to compute layout params. addView below attaches when asked and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static CountryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Field names differ from ids: codeView comes from countryCodeText, flagView from
            // countryFlagImage and nameView from countryNameText. The first missing one in this
            // order ends the lookup.
            id = R.id.countryCodeText;
            PepperTextView codeView = ViewBindings.findChildViewById(rootView, id);
            if (codeView == null) {
                break missingId;
            }
            id = R.id.countryFlagImage;
            AppCompatImageView flagView = ViewBindings.findChildViewById(rootView, id);
            if (flagView == null) {
                break missingId;
            }
            id = R.id.countryNameText;
            PepperTextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            // Casting the root needs a LinearLayout at the top of rv_item_country; any other root
            // type throws ClassCastException here.
            return new CountryItemBinding((LinearLayout) rootView, codeView, flagView, nameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
