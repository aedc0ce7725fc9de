/*
 * Gathers the views of the product detail screen: a CoordinatorLayout with a scrolling details
 * area, price and info cards, variant and nutrition sections, a toolbar, and a bottom bar with a
 * quantity counter and add buttons. inflate builds the layout product_detail and passes its root
 * to bind. bind looks each required view up by id in a fixed order and stops at the first missing
 * one, throwing with that view's resource name. Only the modifiers panel may be absent. The
 * constructor stores every view in a final field, and three getters expose some of them under the
 * names the product screen callbacks use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.base.ui.custom_views.PlusMinusCounter;
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioCardView;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.prod_variant_picker.ProductVariantPickerContainer;
import com.elnono.tenants.tenantname.ui.customViews.product_nutrition.ProductNutritionsContainer;
import com.elnono.tenants.tenantname.ui.customViews.v4.CustomProductVisualiserImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

public final class ProductDetailBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group does not hold children; it changes the visibility of the views it
     * references all at once.
     */
    @NonNull
    public final Group detailsGroup;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Looked up under productVariantGroup. Like detailsGroup it is a Group helper, so setting its
     * visibility affects its referenced views instead of children.
     */
    @NonNull
    public final Group variantGroup;
    /**
     * The layout's root, returned by getRoot. bind gets it by casting the root view, not by an id
     * lookup.
     */
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final PepperButton addToCartButton;
    @NonNull
    public final PepperTextView titleText;
    @NonNull
    public final ChipGroup tagGroup;
    @NonNull
    public final PepperTextView subtitleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final PepperButton secondaryButton;
    @NonNull
    public final MaterialCardView cardImage;
    /** The details toggle between the content and the buttons: a text with an arrow drawable. */
    @NonNull
    public final PepperTextView divider;
    @NonNull
    public final CustomProductVisualiserImageView visualiserImage;
    @NonNull
    public final AspectRatioCardView aspectCard;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialCardView infoCard;
    @NonNull
    public final MaterialCardView priceCard;
    /**
     * topDivider, bottomDivider and bottomDividerView are typed as plain View. bind accepts any
     * view class under their ids, and callers can only use View methods without a cast.
     */
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final PepperTextView priceText;
    @NonNull
    public final PepperTextView oldPriceText;
    @NonNull
    public final ProductNutritionsContainer nutritionsContainer;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ShapeableImageView productImage;
    /**
     * The same object is returned by getQuantityCounter, so state set through either name is
     * shared.
     */
    @NonNull
    public final PlusMinusCounter counter;
    @NonNull
    public final PepperTextView quantityText;
    @NonNull
    public final ChipGroup filterGroup;
    @NonNull
    public final PepperTextView variantText;
    @NonNull
    public final CustomFontTextView titleFont;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The same object is returned by getVariantPickerContainer.
     */
    @NonNull
    public final ProductVariantPickerContainer variantPicker;
    @NonNull
    public final View bottomDividerView;
    /**
     * The panel the modifiers are chosen in beside the details; only some layouts have it, and
     * where it is null the modifiers show in the scrolling details.
     */
    @Nullable
    public final View modifiersPanel;

    /**
     * Arguments are positional, and their order differs from the field declarations. Many share a
     * type: seven PepperTextViews, three Views (and the nullable panel), three MaterialCardViews, and two each of ChipGroup,
     * Group and PepperButton. Swapping two of the same type still compiles but binds the wrong
     * view to a field.
     */
    public ProductDetailBinding(@NonNull CoordinatorLayout coordinator,
            @NonNull PepperButton addToCartButton,
            @NonNull PepperTextView titleText, @NonNull ChipGroup tagGroup,
            @NonNull Group detailsGroup, @NonNull PepperTextView subtitleText,
            @NonNull LinearLayout contentLayout, @NonNull PepperButton secondaryButton,
            @NonNull MaterialCardView cardImage, @NonNull PepperTextView divider,
            @NonNull NestedScrollView scrollView,
            @NonNull CustomProductVisualiserImageView visualiserImage,
            @NonNull AspectRatioCardView aspectCard, @NonNull RecyclerView recyclerView,
            @NonNull MaterialCardView infoCard, @NonNull MaterialCardView priceCard,
            @NonNull View topDivider, @NonNull View bottomDivider,
            @NonNull PepperTextView priceText, @NonNull PepperTextView oldPriceText,
            @NonNull ProductNutritionsContainer nutritionsContainer,
            @NonNull LinearLayout bottomLayout, @NonNull ShapeableImageView productImage,
            @NonNull PlusMinusCounter counter, @NonNull PepperTextView quantityText,
            @NonNull ChipGroup filterGroup, @NonNull Group variantGroup,
            @NonNull PepperTextView variantText, @NonNull CustomFontTextView titleFont,
            @NonNull Toolbar toolbar, @NonNull ProductVariantPickerContainer variantPicker,
            @NonNull View bottomDividerView, @Nullable View modifiersPanel) {
        // Each argument goes to the field of the same name, so the order of these assignments does
        // not matter. What matters is that the argument order in bind keeps matching the parameter
        // list.
        this.coordinator = coordinator;
        this.addToCartButton = addToCartButton;
        this.titleText = titleText;
        this.tagGroup = tagGroup;
        this.detailsGroup = detailsGroup;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.cardImage = cardImage;
        this.divider = divider;
        this.scrollView = scrollView;
        this.visualiserImage = visualiserImage;
        this.aspectCard = aspectCard;
        this.recyclerView = recyclerView;
        this.infoCard = infoCard;
        this.priceCard = priceCard;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.nutritionsContainer = nutritionsContainer;
        this.bottomLayout = bottomLayout;
        this.productImage = productImage;
        this.counter = counter;
        this.quantityText = quantityText;
        this.filterGroup = filterGroup;
        this.variantGroup = variantGroup;
        this.variantText = variantText;
        this.titleFont = titleFont;
        this.toolbar = toolbar;
        this.variantPicker = variantPicker;
        this.bottomDividerView = bottomDividerView;
        this.modifiersPanel = modifiersPanel;
    }

    /** The quantity counter, under the name the product screen callbacks use. */
    @NonNull
    public PlusMinusCounter getQuantityCounter() {
        // Returns the counter field itself, not a copy, so listeners attached here are the ones
        // the counter field sees.
        return counter;
    }

    /** The variant picker, under the name the product screen callbacks use. */
    @NonNull
    public ProductVariantPickerContainer getVariantPickerContainer() {
        return variantPicker;
    }

    /** The bottom layout holding the counter and the add buttons, under the name the product screen callbacks use. */
    @NonNull
    public LinearLayout getButtonsContainer() {
        return bottomLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The CoordinatorLayout is the root of the binding, so adding, removing or measuring the
        // binding means acting on this view.
        return coordinator;
    }

    @NonNull
    public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a parent and is not
        // attached; the caller must add it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root itself rather
        // than the parent. A non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.product_detail, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the layout root as the value that is bound. When
            // attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached, and any missing view
        // throws from inside it.
        return bind(root);
    }

    /** Looks up every view of the layout product_detail.xml; a missing one throws with its resource name. */
    @NonNull
    public static ProductDetailBinding bind(@NonNull View rootView) {
        // id always holds the resource of the lookup in progress, so after a break it names the
        // view that was null.
        int id;
        // The labeled block lets each failed lookup jump straight to the throw below, skipping the
        // constructor call. Only a complete run reaches the return.
        missingId: {
            // Lookups follow the constructor's argument order. The first null ends the search, so
            // only one missing view is reported even when several are absent.
            id = R.id.productAddToCartButton;
            // findChildViewById searches the descendants of rootView for the id. Its generic
            // result is cast to the declared type on assignment, so a view of another class under
            // this id throws ClassCastException instead of returning null.
            PepperButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
            if (addToCartButton == null) {
                break missingId;
            }
            id = R.id.productTitleText;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.productTagGroup;
            ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
            if (tagGroup == null) {
                break missingId;
            }
            id = R.id.productDetailsGroup;
            Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
            if (detailsGroup == null) {
                break missingId;
            }
            id = R.id.productSubtitleText;
            PepperTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.productContentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.productSecondaryButton;
            PepperButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.productCardImage;
            MaterialCardView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }
            // Bound as a PepperTextView although named as a divider: it is the details toggle
            // text, and a plain divider view under this id would fail the cast.
            id = R.id.productDivider;
            PepperTextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.productScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.productVisualiserImage;
            CustomProductVisualiserImageView visualiserImage = ViewBindings.findChildViewById(rootView, id);
            if (visualiserImage == null) {
                break missingId;
            }
            id = R.id.productAspectCard;
            AspectRatioCardView aspectCard = ViewBindings.findChildViewById(rootView, id);
            if (aspectCard == null) {
                break missingId;
            }
            id = R.id.productRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.productInfoCard;
            MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, id);
            if (infoCard == null) {
                break missingId;
            }
            id = R.id.productPriceCard;
            MaterialCardView priceCard = ViewBindings.findChildViewById(rootView, id);
            if (priceCard == null) {
                break missingId;
            }
            // Fetched as plain View, so any view class placed under this id satisfies the lookup.
            id = R.id.productTopDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }
            id = R.id.productBottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = R.id.productPriceText;
            PepperTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.productOldPriceText;
            PepperTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText == null) {
                break missingId;
            }
            id = R.id.productNutritionsContainer;
            ProductNutritionsContainer nutritionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (nutritionsContainer == null) {
                break missingId;
            }
            id = R.id.productBottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.productImage;
            ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }
            id = R.id.productCounter;
            PlusMinusCounter counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }
            id = R.id.productQuantityText;
            PepperTextView quantityText = ViewBindings.findChildViewById(rootView, id);
            if (quantityText == null) {
                break missingId;
            }
            id = R.id.productFilterGroup;
            ChipGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
            if (filterGroup == null) {
                break missingId;
            }
            id = R.id.productVariantGroup;
            Group variantGroup = ViewBindings.findChildViewById(rootView, id);
            if (variantGroup == null) {
                break missingId;
            }
            id = R.id.productVariantText;
            PepperTextView variantText = ViewBindings.findChildViewById(rootView, id);
            if (variantText == null) {
                break missingId;
            }
            id = R.id.productTitleFont;
            CustomFontTextView titleFont = ViewBindings.findChildViewById(rootView, id);
            if (titleFont == null) {
                break missingId;
            }
            id = R.id.productToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.productVariantPicker;
            ProductVariantPickerContainer variantPicker = ViewBindings.findChildViewById(rootView, id);
            if (variantPicker == null) {
                break missingId;
            }
            id = R.id.productBottomDividerView;
            View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
            if (bottomDividerView == null) {
                break missingId;
            }
            // The one optional lookup. It neither sets id nor checks for null, so a layout without
            // productModifiersPanel still binds and the field stays null.
            View modifiersPanel = ViewBindings.findChildViewById(rootView, R.id.productModifiersPanel);
            // The root is cast to CoordinatorLayout only here, after every lookup succeeded. A
            // root of another type throws ClassCastException instead of the missing-view message.
            return new ProductDetailBinding((CoordinatorLayout) rootView, addToCartButton, titleText, tagGroup, detailsGroup, subtitleText, contentLayout, secondaryButton, cardImage, divider, scrollView, visualiserImage, aspectCard, recyclerView, infoCard, priceCard, topDivider, bottomDivider, priceText, oldPriceText, nutritionsContainer, bottomLayout, productImage, counter, quantityText, filterGroup, variantGroup, variantText, titleFont, toolbar, variantPicker, bottomDividerView, modifiersPanel);
        }
        // Reached only through a break, since the block otherwise returns. getResourceName turns
        // the numeric id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers handling a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
