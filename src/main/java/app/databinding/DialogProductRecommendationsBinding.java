/*
 * Gathers the views of the product recommendations dialog into typed final fields. The inflate
 * overloads build the tree from the layout resource and pass its root to bind. bind looks up
 * sixteen child IDs, casts each to its field's type and passes them to the constructor in the same
 * order. The first ID missing from the tree stops binding with an exception that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.base.ui.custom_views.PlusMinusCounter;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout dialog_product_recommendations.xml: the root and the views its callers read.
 * Field names are the ones ProductRecommendationDialog reads; each is bound to the layout view of
 * the same type in the order of ProductRecommendationsBindingInflater (title<-tvProdName,
 * statusText<-alternative, altDescriptionView<-alternativeText, priceText<-currencyDesktop,
 * card<-cvProdImg, productImage<-cvProductExitButtonDesktop, subtitleView<-cvProductName,
 * descriptionView<-dBody, detailsGroup<-dContent, priceView<-desktopProductDesc,
 * relatedImage<-desktopProductImage, nameView<-desktopProductName, counter<-desktopProductQty,
 * addButton<-btnAddDesktop, closeButton<-desktopRejectButton, badgeView<-powerViewLabel).
 */
public final class DialogProductRecommendationsBinding implements ViewBinding {
    /**
     * The root. bind casts its argument to LinearLayout only when building the result, after all
     * lookups have passed.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * Typed as a plain TextView, so any TextView subclass under the alternative ID is accepted.
     */
    @NonNull
    public final TextView statusText;
    @NonNull
    public final PepperTextView altDescriptionView;
    @NonNull
    public final PepperButton addButton;
    @NonNull
    public final PepperTextView priceText;
    /**
     * card and detailsGroup share the MaterialCardView type, so only their IDs tell them apart. A
     * layout that swapped the two IDs would pass bind and give each field the other view.
     */
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatImageView productImage;
    @NonNull
    public final PepperTextView subtitleView;
    @NonNull
    public final PepperTextView descriptionView;
    @NonNull
    public final MaterialCardView detailsGroup;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final ShapeableImageView relatedImage;
    @NonNull
    public final TextView nameView;
    /**
     * If the view under desktopProductQty is not a PlusMinusCounter, the assignment in bind throws
     * ClassCastException instead of reporting a missing view.
     */
    @NonNull
    public final PlusMinusCounter counter;
    @NonNull
    public final PepperButton closeButton;
    @NonNull
    public final CustomFontTextView badgeView;
    /**
     * title and badgeView are both CustomFontTextView, so bind's casts cannot detect their IDs
     * being exchanged in the layout.
     */
    @NonNull
    public final CustomFontTextView title;

    /**
     * Parameters follow bind's lookup order, which is alphabetical by layout ID. Several share a
     * type, such as the four PepperTextView parameters and the two PepperButton ones, so arguments
     * passed in the wrong order still compile and quietly bind the wrong views.
     */
    public DialogProductRecommendationsBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText, @NonNull PepperTextView altDescriptionView, @NonNull PepperButton addButton, @NonNull PepperTextView priceText, @NonNull MaterialCardView card, @NonNull AppCompatImageView productImage, @NonNull PepperTextView subtitleView, @NonNull PepperTextView descriptionView, @NonNull MaterialCardView detailsGroup, @NonNull TextView priceView, @NonNull ShapeableImageView relatedImage, @NonNull TextView nameView, @NonNull PlusMinusCounter counter, @NonNull PepperButton closeButton, @NonNull CustomFontTextView badgeView, @NonNull CustomFontTextView title) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.altDescriptionView = altDescriptionView;
        this.addButton = addButton;
        this.priceText = priceText;
        this.card = card;
        this.productImage = productImage;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.detailsGroup = detailsGroup;
        this.priceView = priceView;
        this.relatedImage = relatedImage;
        this.nameView = nameView;
        this.counter = counter;
        this.closeButton = closeButton;
        this.badgeView = badgeView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root given at construction. Callers attach or show this view,
        // not any of the children.
        return rootView;
    }

    @NonNull
    public static DialogProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root gets no parent layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply the root's layout parameters. The false flag
        // defers attaching to the next step.
        View root = inflater.inflate(R.layout.dialog_product_recommendations, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        // Binding happens after the optional attach, so a missing view throws with the root
        // already in parent.
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogProductRecommendationsBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the error path names the view that failed.
        int id;
        // Each lookup either succeeds and continues or breaks to the throw. The first missing ID
        // in alphabetical order is the one reported; for example, if alternative is present but
        // alternativeText is missing, the message names alternativeText.
        missingId: {
            id = R.id.alternative;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when nothing matches.
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.alternativeText;
            PepperTextView altDescriptionView = ViewBindings.findChildViewById(rootView, id);
            if (altDescriptionView == null) {
                break missingId;
            }
            id = R.id.btnAddDesktop;
            PepperButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.currencyDesktop;
            PepperTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.cvProdImg;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.cvProductExitButtonDesktop;
            // The result is cast to AppCompatImageView on assignment, so a different view class
            // under this ID throws ClassCastException.
            AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }
            id = R.id.cvProductName;
            PepperTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.dBody;
            PepperTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.dContent;
            MaterialCardView detailsGroup = ViewBindings.findChildViewById(rootView, id);
            if (detailsGroup == null) {
                break missingId;
            }
            id = R.id.desktopProductDesc;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }
            id = R.id.desktopProductImage;
            ShapeableImageView relatedImage = ViewBindings.findChildViewById(rootView, id);
            if (relatedImage == null) {
                break missingId;
            }
            id = R.id.desktopProductName;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.desktopProductQty;
            PlusMinusCounter counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }
            id = R.id.desktopRejectButton;
            PepperButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.powerViewLabel;
            CustomFontTextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            id = R.id.tvProdName;
            // The last lookup. When it succeeds, every field has a non-null view.
            CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root cast to LinearLayout happens here, once all sixteen children are known to
            // exist.
            return new DialogProductRecommendationsBinding((LinearLayout) rootView, statusText, altDescriptionView, addButton, priceText, card, productImage, subtitleView, descriptionView, detailsGroup, priceView, relatedImage, nameView, counter, closeButton, badgeView, title);
        }
        // Converts the failing numeric ID into its qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Stops binding with the name of the absent view, instead of returning a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
