/*
 * Animates the product image card's elevation from the scroll position. Reaching the threshold
 * animates it from 0 up to the configured elevation, and going back under the threshold animates
 * it down to 0, each over 100 ms. Every check reads the current elevation from the fragment's
 * binding, so nothing starts while the card sits between the two end values.
 */
package app.productdetails;

import app.animation.ViewAnimationListener;
import app.databinding.ProductDetailBinding;
import app.ui.scroll.ScrollOffsetListener;

import android.animation.ValueAnimator;

import androidx.core.widget.NestedScrollView;

import com.elnono.tenants.tenantname.ui.customViews.v4.CustomProductVisualiserImageView;

// Raises the image card once scrolled past the threshold and lowers it again below it.
public final class CardElevationScrollListener implements ScrollOffsetListener {
    public final ProductDetailsOC2Fragment fragment;
    /**
     * Compared with scrollY as a float; a position equal to the threshold counts as past it.
     */
    public final float threshold;
    public final float elevation;

    public CardElevationScrollListener(float threshold, ProductDetailsOC2Fragment productDetailsOC2Fragment, float elevation) {
        this.threshold = threshold;
        this.fragment = productDetailsOC2Fragment;
        this.elevation = elevation;
    }

    @Override
    public final void onScrolled(NestedScrollView nestedScrollView, int scrollY) {
        float position = (float) scrollY;
        float threshold = this.threshold;
        ProductDetailsOC2Fragment productDetailsOC2Fragment = this.fragment;
        float elevation = this.elevation;
        ValueAnimator ofFloat;
        // Starts only from exactly 0. For example, with threshold 200 and elevation 8, scrollY 250
        // at elevation 0 animates 0 to 8, but at elevation 4 nothing happens. If elevation is 0,
        // neither branch can fire.
        if (position >= threshold && ((ProductDetailBinding) productDetailsOC2Fragment.getBinding()).visualiserImage.getCardElevation() != elevation && ((ProductDetailBinding) productDetailsOC2Fragment.getBinding()).visualiserImage.getCardElevation() == 0.0F) {
            CustomProductVisualiserImageView customProductVisualiserImageView = ((ProductDetailBinding) productDetailsOC2Fragment.getBinding()).visualiserImage;
            ofFloat = ValueAnimator.ofFloat(new float[]{((ProductDetailBinding) productDetailsOC2Fragment.getBinding()).visualiserImage.getCardElevation(), elevation});
            ofFloat.setDuration(100);
            ofFloat.addUpdateListener(new ViewAnimationListener(3, customProductVisualiserImageView));
            ofFloat.start();
        } else if (position < threshold && ((ProductDetailBinding) productDetailsOC2Fragment.getBinding()).visualiserImage.getCardElevation() != 0.0F && ((ProductDetailBinding) productDetailsOC2Fragment.getBinding()).visualiserImage.getCardElevation() == elevation) {
            CustomProductVisualiserImageView customProductVisualiserImageView2 = ((ProductDetailBinding) productDetailsOC2Fragment.getBinding()).visualiserImage;
            ofFloat = ValueAnimator.ofFloat(new float[]{((ProductDetailBinding) productDetailsOC2Fragment.getBinding()).visualiserImage.getCardElevation(), 0.0F});
            ofFloat.setDuration(100);
            ofFloat.addUpdateListener(new ViewAnimationListener(3, customProductVisualiserImageView2));
            ofFloat.start();
        }
    }
}
