/*
 * Holds an order together with its item list and gift card data. All three are set once in the
 * constructor and may be null, as OrderInfoBase shows.
 */
package app.checkout;

import com.dorvono.peppersdk.model.order.GiftCardDataResponse;
import com.dorvono.peppersdk.model.order.OrderV4;

import java.util.List;

public abstract class OrderInfo {
    public final List items;
    public final OrderV4 order;
    public final GiftCardDataResponse giftCardData;

    public OrderInfo(OrderV4 order, List items, GiftCardDataResponse giftCardData) {
        this.order = order;
        this.items = items;
        this.giftCardData = giftCardData;
    }
}
