/*
 * Gives typed access to the four child views of a card inflated from
 * R.layout.rv_item_basket_recommendation, with the card itself as root. inflate builds the tree
 * and hands its root to bind. bind resolves the floating button, price, image and title by id and
 * passes them to the constructor, or throws naming the first absent one. getCard and getImageView
 * return the very objects held in rootView and headerImage, so both names reach one shared view.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout rv_item_basket_recommendation.xml: the root and the views its callers read.
 */
public final class RvItemBasketRecommendationBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final FloatingActionButton primaryButton;
    @NonNull
    public final PepperTextView priceText;
    @NonNull
    public final ShapeableImageView headerImage;
    @NonNull
    public final PepperTextView titleText;

    /**
     * Parameters are positional and two are PepperTextView, so swapping priceText and titleText
     * here or in bind would still compile.
     */
    public RvItemBasketRecommendationBinding(@NonNull MaterialCardView rootView, @NonNull FloatingActionButton primaryButton, @NonNull PepperTextView priceText, @NonNull ShapeableImageView headerImage, @NonNull PepperTextView titleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.priceText = priceText;
        this.headerImage = headerImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /** The recommendation card (the root), under the name the recommendations adapter uses. */
    @NonNull
    public MaterialCardView getCard() {
        return rootView;
    }

    /** The product image, under the name the recommendations adapter uses. */
    @NonNull
    public ShapeableImageView getImageView() {
        return headerImage;
    }

    @NonNull
    public static RvItemBasketRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemBasketRecommendationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView keeps parent's generated layout params yet
        // makes inflate return the card rather than parent, which bind needs. attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.rv_item_basket_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemBasketRecommendationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order and id is updated before each, so the error names the
            // first missing view only. The snake-case ids map to camel-case fields, for example
            // price_text to priceText.
            id = R.id.primary_button;
            FloatingActionButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.price_text;
            PepperTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.header_image;
            ShapeableImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast requires the layout root to be a MaterialCardView; another root type throws
            // ClassCastException.
            return new RvItemBasketRecommendationBinding((MaterialCardView) rootView, primaryButton, priceText, headerImage, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name that getResourceName
        // returns for the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
