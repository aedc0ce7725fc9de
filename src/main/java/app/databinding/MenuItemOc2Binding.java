/*
 * Holds typed references to a menu item row's seven views and its ConstraintLayout root. inflate
 * builds R.layout.rv_item_menu_item_oc2 without attaching it first, then passes it to bind. bind
 * finds each view by id in order and stops at the first absent one with a NullPointerException
 * naming that id. Field names differ from the layout ids, so code reaches a view through the field
 * bind assigns it to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout rv_item_menu_item_oc2.xml: the root and the views its callers read.
 * detailsText<-details(words)
 * subtitleText<-itemSubtitle(words)
 * thumbnail<-itemThumbnail(words)
 * countText<-moneyText(sim)
 * iconContainer<-itemThumbnailContainer(sim)
 * iconImage<-count(type)
 * titleText<-itemListingText(type)
 */
public final class MenuItemOc2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final PepperTextView detailsText;
    @NonNull
    public final PepperTextView titleText;
    @NonNull
    public final PepperTextView subtitleText;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final LinearLayout iconContainer;
    @NonNull
    public final PepperTextView countText;

    /**
     * Stores the views as given, with no checks. bind supplies them after finding each one.
     */
    public MenuItemOc2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull PepperTextView detailsText, @NonNull PepperTextView titleText, @NonNull PepperTextView subtitleText, @NonNull ShapeableImageView thumbnail, @NonNull LinearLayout iconContainer, @NonNull PepperTextView countText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.detailsText = detailsText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thumbnail = thumbnail;
        this.iconContainer = iconContainer;
        this.countText = countText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemOc2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is returned unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemOc2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the row's own root, which bind must receive.
        // When attachToParent is true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.rv_item_menu_item_oc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static MenuItemOc2Binding bind(@NonNull View rootView) {
        // Keeps the last looked-up resource so the code after the labeled block can name the
        // missing view.
        int id;
        missingId: {
            // The view found here is typed ImageView. If the layout declares a view of another
            // class under this id, the assignment throws ClassCastException.
            id = R.id.count;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.details;
            PepperTextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }
            id = R.id.itemListingText;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.itemSubtitle;
            PepperTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.itemThumbnail;
            ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.itemThumbnailContainer;
            LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }
            // Last lookup. If only this view is missing, id is R.id.moneyText when the block is
            // left.
            id = R.id.moneyText;
            PepperTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            // Reached only after all seven lookups found a view. The cast requires the root to be
            // a ConstraintLayout.
            return new MenuItemOc2Binding((ConstraintLayout) rootView, iconImage, detailsText, titleText, subtitleText, thumbnail, iconContainer, countText);
        }
        // Resolves id to its package:id/name form for the exception text; for example, a missing
        // details view gives a name ending in ":id/details".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
