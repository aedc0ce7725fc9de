package app.location;

import com.dorvono.peppersdk.model.order.OrderV4;

/**
 * Posted when the order shown by the order details changes: the new order, or null once it is
 * cleared.
 */
public final class OrderDetailEvent {
    public final OrderV4 order;

    public OrderDetailEvent(OrderV4 order) {
        this.order = order;
    }

    public OrderV4 getOrder() {
        return order;
    }
}
