/*
 * Holds typed references to the views of the dialog_custom layout, so callers need no findViewById
 * calls of their own. Either inflate overload inflates the layout and passes its root to bind,
 * which can also be called on a root inflated elsewhere. bind looks up each required view in a
 * fixed order and builds the holder, or throws a NullPointerException naming the first view it
 * could not find. The crop image view is kept as its own nested binding rather than as a raw view.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout dialog_custom.xml: the root and the views its callers read.
 */
public final class DialogCustomBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the root it receives to
     * FrameLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperTextView bodyText;
    @NonNull
    public final MaterialButton buttonOne;
    @NonNull
    public final MaterialButton buttonThree;
    @NonNull
    public final MaterialButton buttonTwo;
    /**
     * Holds the binding built from the view with id cropImage, not that view itself.
     */
    @NonNull
    public final CropImageBinding cropImage;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final PepperTextView titleText;

    /**
     * Does not check its arguments; bind calls it only after every lookup has succeeded.
     */
    public DialogCustomBinding(@NonNull FrameLayout rootView, @NonNull PepperTextView bodyText, @NonNull MaterialButton buttonOne, @NonNull MaterialButton buttonThree, @NonNull MaterialButton buttonTwo, @NonNull CropImageBinding cropImage, @NonNull ImageView imageView, @NonNull PepperTextView titleText) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.buttonOne = buttonOne;
        this.buttonThree = buttonThree;
        this.buttonTwo = buttonTwo;
        this.cropImage = cropImage;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so inflate returns the layout's own root and
        // bind gets that root rather than the parent; passing parent still lets the inflater build
        // layout params that suit it.
        View root = inflater.inflate(R.layout.dialog_custom, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogCustomBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Breaking out of this block skips the constructor and falls through to the throw; if
        // several views are missing, only the first one in lookup order is reported.
        missingId: {
            id = R.id.bodyText;
            PepperTextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }
            id = R.id.buttonOne;
            MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, id);
            if (buttonOne == null) {
                break missingId;
            }
            id = R.id.buttonThree;
            MaterialButton buttonThree = ViewBindings.findChildViewById(rootView, id);
            if (buttonThree == null) {
                break missingId;
            }
            id = R.id.buttonTwo;
            MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
            if (buttonTwo == null) {
                break missingId;
            }
            id = R.id.cropImage;
            // Looked up as a plain View, because the field keeps the nested binding built from
            // this view rather than the view itself.
            View cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }
            // The crop image layout is a single ImageView, bound as a nested binding.
            CropImageBinding cropImage = CropImageBinding.bind(cropImageView);
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.titleText;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new DialogCustomBinding((FrameLayout) rootView, bodyText, buttonOne, buttonThree, buttonTwo, cropImage, imageView, titleText);
        }
        // getResourceName gives the package-qualified name, such as package:id/bodyText when
        // bodyText is absent, and that name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
