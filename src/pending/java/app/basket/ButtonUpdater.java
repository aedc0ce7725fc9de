/*
 * Applies a captured snapshot of basket state to the items card and its button. The card is shown
 * only when items is non-empty. The button then takes one of three states from the updater list
 * and the showForeground flag. In the overlay state the drawable is drawn over the items content.
 * In the footer state a click goes to the fragment's footer function. Otherwise the button is
 * hidden with no click handler.
 */
package app.basket;

import android.graphics.drawable.Drawable;

import app.coroutines.ClickHandler;
import kotlin.jvm.functions.Function1;
import app.response.AppUtils;

import com.elnono.base.ui.custom_views.PepperButton;

import java.util.List;

public final class ButtonUpdater implements Runnable {
    public final PepperButton button;
    public final Drawable drawable;
    public final List items;
    public final BasketFragment owner;
    public final boolean showForeground;
    public final List<Object> updater;

    public ButtonUpdater(BasketFragment basketFragment, List<? extends Object> list, List list2, boolean z, PepperButton pepperButton, Drawable drawable) {
        this.owner = basketFragment;
        this.items = list;
        this.updater = list2;
        this.showForeground = z;
        this.button = pepperButton;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        final BasketFragment basketFragment = this.owner;
        AppUtils.setVisibleOrGone(basketFragment.getTypedBinding().itemsCard, !this.items.isEmpty());
        final PepperButton pepperButton = this.button;
        boolean z = false;
        // Each branch sets the button's visibility, its click listener and the content foreground,
        // so nothing from an earlier run carries over; the overlay case is tested first and wins
        // when both conditions hold.
        if ((!this.updater.isEmpty()) && this.showForeground) {
            AppUtils.setVisibleOrGone(pepperButton, true);
            pepperButton.setText(basketFragment.getString(2131951840));
            pepperButton.setIconResource(2131230908);
            pepperButton.setOnClickListener(new CheckoutClickListener(basketFragment, 11));
            basketFragment.getTypedBinding().itemsContent.setForeground(this.drawable);
        } else if (!this.updater.isEmpty()) {
            pepperButton.setText(basketFragment.getString(2131951838));
            pepperButton.setIcon(null);
            // With no footer function there is nothing for a click to call, so the button stays
            // hidden and its listener is set to null.
            if (basketFragment.getFooterItems() != null) {
                z = true;
            }
            AppUtils.setVisibleOrGone(pepperButton, z);
            final Function1 footerItems = basketFragment.getFooterItems();
            pepperButton.setOnClickListener(footerItems != null ? new ClickHandler(8, footerItems) : null);
            basketFragment.getTypedBinding().itemsContent.setForeground(null);
        } else {
            AppUtils.setVisibleOrGone(pepperButton, false);
            pepperButton.setOnClickListener(null);
            basketFragment.getTypedBinding().itemsContent.setForeground(null);
        }
    }
}
