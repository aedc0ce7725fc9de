/*
 * Gives typed access to the eight child views of an entry inflated from
 * R.layout.rv_item_location_picker, under a FrameLayout root. inflate builds the tree and hands
 * its root to bind. bind resolves each child by an id of the same name as its field, in
 * constructor order, and passes them to the constructor, or throws naming the first absent id. The
 * fields are final, so a binding always refers to the tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_location_picker.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RvItemLocationPickerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperTextView distance;
    @NonNull
    public final ImageView favourite;
    @NonNull
    public final PepperTextView hours;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final PepperTextView subtitle;
    @NonNull
    public final PepperTextView tags;
    @NonNull
    public final PepperTextView title;

    /**
     * Nine positional parameters, four of them PepperTextView and three ImageView; the order must
     * match the call in bind, because swapping same-typed views would compile silently.
     */
    public RvItemLocationPickerBinding(@NonNull FrameLayout rootView, @NonNull PepperTextView distance, @NonNull ImageView favourite, @NonNull PepperTextView hours, @NonNull ImageView icon, @NonNull ImageView image, @NonNull PepperTextView subtitle, @NonNull PepperTextView tags, @NonNull PepperTextView title) {
        this.rootView = rootView;
        this.distance = distance;
        this.favourite = favourite;
        this.hours = hours;
        this.icon = icon;
        this.image = image;
        this.subtitle = subtitle;
        this.tags = tags;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemLocationPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the new root rather than parent, which
        // bind needs; a non-null parent still supplies layout params, and addView then attaches
        // only on request, throwing NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.rv_item_location_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemLocationPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup first records its id, so that after an early break id still names the
            // view that was missing; lookups after it do not run.
            id = R.id.distance;
            PepperTextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }
            id = R.id.favourite;
            ImageView favourite = ViewBindings.findChildViewById(rootView, id);
            if (favourite == null) {
                break missingId;
            }
            id = R.id.hours;
            PepperTextView hours = ViewBindings.findChildViewById(rootView, id);
            if (hours == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.subtitle;
            PepperTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.tags;
            PepperTextView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }
            // The last of eight lookups; reaching the return below means every view was found.
            id = R.id.title;
            PepperTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new RvItemLocationPickerBinding((FrameLayout) rootView, distance, favourite, hours, icon, image, subtitle, tags, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
