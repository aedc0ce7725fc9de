/*
 * Callbacks for drawing a RecentOrder: bind and unbind an item, and fill a status text and image
 * from a CustomisableProduct.
 */
package app.menu;

import com.google.android.material.imageview.ShapeableImageView;
import com.elnono.base.ui.custom_views.PepperTextView;

import app.basket2.RecentOrder;
import menu.product.CustomisableProduct;

public interface ItemRenderer {

    void bindItem(RecentOrder item);
    void bindCard(CustomisableProduct context, PepperTextView statusText, ShapeableImageView icon);
    void unbindItem(RecentOrder item);

}
