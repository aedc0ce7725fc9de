/*
 * Binds the single caption view of an entry inflated from R.layout.rv_item_time_slot under a
 * FrameLayout root. Creation always goes from inflate to bind to the constructor.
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
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_time_slot.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RvItemTimeSlotBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperTextView caption;

    /**
     * Only stores its arguments; bind is where the caption is found under rootView.
     */
    public RvItemTimeSlotBinding(@NonNull FrameLayout rootView, @NonNull PepperTextView caption) {
        this.rootView = rootView;
        this.caption = caption;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent: no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes inflate return this root rather than parent; addView then
        // attaches it on request and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.rv_item_time_slot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemTimeSlotBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup, so a missing caption is the sole path to the exception below.
            id = R.id.caption;
            PepperTextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new RvItemTimeSlotBinding((FrameLayout) rootView, caption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
