package app.location;

import com.dorvono.peppersdk.model.order.OrderV4;

/**
 * Posted when the user's open tab order changes: the new order, or null once there is none.
 */
public final class OrderEvent {
    public final OrderV4 order;

    public OrderEvent(OrderV4 order) {
        this.order = order;
    }

    public OrderV4 getOrder() {
        return order;
    }
}
