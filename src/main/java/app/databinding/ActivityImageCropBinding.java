/*
 * Wraps the image crop layout, whose root is a LinearLayout. inflate builds the tree and hands it
 * to bind, which looks up the five child views by id in the order the constructor takes them and
 * stops at the first one that is missing. The caller then reaches the cropper view and its
 * controls through the fields without further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.canhub.cropper.CropImageView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout activity_image_crop.xml (ImageCropActivity): the close button (headerView),
 * the cropper (footerView), the bottom bar (bodyView) with its backdrop (overlayView) and the crop
 * button (dividerView).
 */
public final class ActivityImageCropBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView headerView;
    @NonNull
    public final CropImageView footerView;
    @NonNull
    public final FrameLayout bodyView;
    @NonNull
    public final ImageView overlayView;
    @NonNull
    public final Button dividerView;

    /**
     * Stores the views as given and checks nothing. footerView is the CropImageView, the only view
     * here of the cropper library's type.
     */
    public ActivityImageCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerView, @NonNull CropImageView footerView, @NonNull FrameLayout bodyView, @NonNull ImageView overlayView, @NonNull Button dividerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.bodyView = bodyView;
        this.overlayView = overlayView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent only supplies its layout parameters, and the view is attached
        // by hand below. attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ActivityImageCropBinding bind(@NonNull View rootView) {
        // id is written before each search, so when a find returns null the code after the block
        // reports that view. Only the first missing one, in the order headerView, footerView,
        // bodyView, overlayView, dividerView, is named.
        int id;
        missingId: {
            id = R.id.headerView;
            ImageView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.footerView;
            CropImageView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.bodyView;
            FrameLayout bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }
            id = R.id.overlayView;
            ImageView overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = R.id.dividerView;
            Button dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout here, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new ActivityImageCropBinding((LinearLayout) rootView, headerView, footerView, bodyView, overlayView, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
