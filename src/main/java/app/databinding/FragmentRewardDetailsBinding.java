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
 * Binding of layout fragment_reward_details.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class FragmentRewardDetailsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout barcodeLayout;
    @NonNull
    public final View barcodeView;

    public FragmentRewardDetailsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout barcodeLayout, @NonNull View barcodeView) {
        this.rootView = rootView;
        this.barcodeLayout = barcodeLayout;
        this.barcodeView = barcodeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRewardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRewardDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reward_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentRewardDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.barcodeLayout;
            FrameLayout barcodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (barcodeLayout == null) {
                break missingId;
            }
            id = R.id.barcodeView;
            View barcodeView = ViewBindings.findChildViewById(rootView, id);
            if (barcodeView == null) {
                break missingId;
            }
            return new FragmentRewardDetailsBinding((FrameLayout) rootView, barcodeLayout, barcodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
