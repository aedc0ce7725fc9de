/*
 * Binds the simple product sheet and also exposes four of its views under a second name. inflate
 * builds the tree from dialog_simple_product_oc2 and passes its root to bind. bind looks up the
 * simpleProduct-prefixed ids in order, throws at the first missing one, and otherwise passes the
 * views to the constructor. The constructor stores each view under its primary field and, for the
 * heading, subtitle, image and quantity counter, again under the alias, so both names always hold
 * the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.base.ui.custom_views.PlusMinusCounter;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.product_nutrition.ProductNutritionsContainer;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of the simple product sheet (SimpleProductDialog), layout dialog_simple_product_oc2.xml:
 * the product image in its card, heading and description, nutrition card, price card, quantity
 * card and the add and edit buttons. ProductSheetObserver names some views differently: titleView
 * is headingText, shortDescriptionView subtitle, imageView image and counter quantitySelector.
 */
public final class ZoomState implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Field names differ from their ids: cardView is simpleProductImageCard, spinnerCard is
     * simpleProductQuantityCard and button is simpleProductAddButton, so search by id when tracing
     * a view from the layout.
     */
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final PepperTextView headingText;
    @NonNull
    public final PepperTextView subtitle;
    @NonNull
    public final MaterialCardView nutritionCard;
    /**
     * bind treats every view as required, the nutrition card and container included, so a layout
     * that drops one of them fails at bind time rather than when the view is first used.
     */
    @NonNull
    public final ProductNutritionsContainer nutritionsContainer;
    @NonNull
    public final MaterialCardView priceCard;
    @NonNull
    public final PepperTextView priceDisplay;
    @NonNull
    public final MaterialCardView spinnerCard;
    @NonNull
    public final PlusMinusCounter quantitySelector;
    @NonNull
    public final PepperButton editButton;
    @NonNull
    public final PepperButton button;

    // The same views under the names ProductSheetObserver uses.
    @NonNull
    public final PepperTextView titleView;
    @NonNull
    public final PepperTextView shortDescriptionView;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final PlusMinusCounter counter;

    /**
     * Argument order follows the lookup order in bind. The last four assignments reuse
     * headingText, subtitle, image and quantitySelector, so titleView == headingText holds for
     * every instance.
     */
    public ZoomState(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView, @NonNull ShapeableImageView image, @NonNull PepperTextView headingText, @NonNull PepperTextView subtitle, @NonNull MaterialCardView nutritionCard, @NonNull ProductNutritionsContainer nutritionsContainer, @NonNull MaterialCardView priceCard, @NonNull PepperTextView priceDisplay, @NonNull MaterialCardView spinnerCard, @NonNull PlusMinusCounter quantitySelector, @NonNull PepperButton editButton, @NonNull PepperButton button) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.image = image;
        this.headingText = headingText;
        this.subtitle = subtitle;
        this.nutritionCard = nutritionCard;
        this.nutritionsContainer = nutritionsContainer;
        this.priceCard = priceCard;
        this.priceDisplay = priceDisplay;
        this.spinnerCard = spinnerCard;
        this.quantitySelector = quantitySelector;
        this.editButton = editButton;
        this.button = button;
        // Aliases are copied from the parameters, not looked up again, so they cost no extra
        // search and cannot point at a different view.
        this.titleView = headingText;
        this.shortDescriptionView = subtitle;
        this.imageView = image;
        this.counter = quantitySelector;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZoomState inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZoomState inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params only. When attachToParent is true the root is
        // added below, which then needs a non-null parent, and bind always gets the inflated root.
        View root = inflater.inflate(R.layout.dialog_simple_product_oc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ZoomState bind(@NonNull View rootView) {
        // id is assigned before each lookup so that, after a break out of the labeled block, it
        // still names the view that was not found. For example, if simpleProductPrice is absent,
        // the message names it and the quantity and button ids are never searched.
        int id;
        missingId: {
            id = R.id.simpleProductImageCard;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.simpleProductImage;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.simpleProductHeading;
            PepperTextView headingText = ViewBindings.findChildViewById(rootView, id);
            if (headingText == null) {
                break missingId;
            }
            id = R.id.simpleProductSubtitle;
            PepperTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.simpleProductNutritionCard;
            MaterialCardView nutritionCard = ViewBindings.findChildViewById(rootView, id);
            if (nutritionCard == null) {
                break missingId;
            }
            id = R.id.simpleProductNutritions;
            ProductNutritionsContainer nutritionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (nutritionsContainer == null) {
                break missingId;
            }
            id = R.id.simpleProductPriceCard;
            MaterialCardView priceCard = ViewBindings.findChildViewById(rootView, id);
            if (priceCard == null) {
                break missingId;
            }
            id = R.id.simpleProductPrice;
            PepperTextView priceDisplay = ViewBindings.findChildViewById(rootView, id);
            if (priceDisplay == null) {
                break missingId;
            }
            id = R.id.simpleProductQuantityCard;
            MaterialCardView spinnerCard = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCard == null) {
                break missingId;
            }
            id = R.id.simpleProductQuantity;
            PlusMinusCounter quantitySelector = ViewBindings.findChildViewById(rootView, id);
            if (quantitySelector == null) {
                break missingId;
            }
            id = R.id.simpleProductEditButton;
            PepperButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.simpleProductAddButton;
            PepperButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeed; the root must be a FrameLayout, or the
            // cast throws.
            return new ZoomState((FrameLayout) rootView, cardView, image, headingText, subtitle, nutritionCard, nutritionsContainer, priceCard, priceDisplay, spinnerCard, quantitySelector, editButton, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException whose message carries the
        // package-qualified resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
