/*
 * Gives typed access to the six child views of a row inflated from R.layout.rv_item_location, with
 * a LinearLayout as root. inflate produces the tree and passes it to bind. bind finds each child
 * by id in a fixed order and builds the binding, or throws with the name of the first id it cannot
 * find. The constructor only stores its arguments.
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
 * Binding of layout rv_item_location.xml: the root and the views its callers read.
 */
public final class RvItemLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperTextView addressText;
    @NonNull
    public final LinearLayout distanceLayout;
    @NonNull
    public final ImageView pinView;
    @NonNull
    public final PepperTextView distanceText;
    @NonNull
    public final ImageView checkView;
    @NonNull
    public final PepperTextView nameText;

    /**
     * Arguments are positional and three pairs share types (PepperTextView, ImageView), so a swap
     * between same-typed views here or in bind would compile.
     */
    public RvItemLocationBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView addressText, @NonNull LinearLayout distanceLayout, @NonNull ImageView pinView, @NonNull PepperTextView distanceText, @NonNull ImageView checkView, @NonNull PepperTextView nameText) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.distanceLayout = distanceLayout;
        this.pinView = pinView;
        this.distanceText = distanceText;
        this.checkView = checkView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent: no layout params from a container, no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemLocationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so inflate returns the row instead of parent; parent, when given,
        // still supplies layout params, and attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.rv_item_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is overwritten before each lookup, so on an early break it names the view that
            // was missing and no later view is searched.
            id = R.id.addressText;
            PepperTextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }
            id = R.id.distanceLayout;
            LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (distanceLayout == null) {
                break missingId;
            }
            id = R.id.pinView;
            ImageView pinView = ViewBindings.findChildViewById(rootView, id);
            if (pinView == null) {
                break missingId;
            }
            id = R.id.distanceText;
            PepperTextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }
            id = R.id.checkView;
            ImageView checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }
            // nameText is filled from the view with id title, not from an id named after the
            // field.
            id = R.id.title;
            PepperTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // The cast needs the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new RvItemLocationBinding((LinearLayout) rootView, addressText, distanceLayout, pinView, distanceText, checkView, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
