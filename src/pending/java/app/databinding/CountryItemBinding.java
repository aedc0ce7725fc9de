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
 * Binding of layout rv_item_country.xml: the root and the views its callers read.
 */
public final class CountryItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperTextView pepperTextView;
    @NonNull
    public final AppCompatImageView appCompatImageView;
    @NonNull
    public final PepperTextView pepperTextView2;

    public CountryItemBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView pepperTextView, @NonNull AppCompatImageView appCompatImageView, @NonNull PepperTextView pepperTextView2) {
        this.rootView = rootView;
        this.pepperTextView = pepperTextView;
        this.appCompatImageView = appCompatImageView;
        this.pepperTextView2 = pepperTextView2;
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
            id = R.id.countryItemPepperTextView;
            PepperTextView pepperTextView = ViewBindings.findChildViewById(rootView, id);
            if (pepperTextView == null) {
                break missingId;
            }
            id = R.id.countryItemAppCompatImageView;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }
            id = R.id.countryItemPepperTextView2;
            PepperTextView pepperTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (pepperTextView2 == null) {
                break missingId;
            }
            return new CountryItemBinding((LinearLayout) rootView, pepperTextView, appCompatImageView, pepperTextView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
