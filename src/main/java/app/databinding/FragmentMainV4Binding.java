/*
 * Wraps the inflated fragment_main_v4 layout, whose root is a LinearLayout, so callers can create
 * it and reach that root through the ViewBinding interface; the binding exposes no child views.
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
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_main_v4.xml: the root and the views its callers read.
 */
public final class FragmentMainV4Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public FragmentMainV4Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainV4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainV4Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can use the parent's
        // layout params for the root without adding it; the add happens below only when asked, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_main_v4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentMainV4Binding bind(@NonNull View rootView) {
        {
            // Binding here is only this cast, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new FragmentMainV4Binding((LinearLayout) rootView);
        }
    }
}
