/*
 * Binds a single-select option view: a radio button, an image, a title and a details text under a
 * LinearLayout root. inflate builds the tree from single_select_option and passes its root to
 * bind. bind finds each child by id, stops at the first one that is absent and throws with that
 * id's resource name. The constructor only stores the references it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout single_select_option.xml: the root and the views its callers read.
 */
public final class SingleSelectOptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RadioButton checkBox;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final PepperTextView details;
    @NonNull
    public final PepperTextView title;

    public SingleSelectOptionBinding(@NonNull LinearLayout rootView, @NonNull RadioButton checkBox, @NonNull ShapeableImageView image, @NonNull PepperTextView details, @NonNull PepperTextView title) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.image = image;
        this.details = details;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleSelectOptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToParent false lets the root take its layout params
        // from parent, while bind still gets the inflated root and not parent; attaching is then
        // done by hand. A true attachToParent needs a non-null parent, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.single_select_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static SingleSelectOptionBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so when a lookup fails and control leaves the block,
        // it names exactly the missing view. Views are checked in the order checkBox, image,
        // details, title.
        int id;
        missingId: {
            id = R.id.checkBox;
            RadioButton checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.details;
            PepperTextView details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }
            id = R.id.title;
            PepperTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return new SingleSelectOptionBinding((LinearLayout) rootView, checkBox, image, details, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
