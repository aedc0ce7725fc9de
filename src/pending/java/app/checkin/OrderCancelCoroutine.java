package app.checkin;

import com.dorvono.peppersdk.model.order.OrderV4;

/**
 * Coroutine body that passes the order it was created with to OrderStateManager.onTabOrder.
 */
public final class OrderCancelCoroutine extends Cc.j implements Lc.n_2 {
    public Object order;
    public final OrderStateManager viewModel;

    public OrderCancelCoroutine(OrderStateManager orderStateManager, Ac.e_2 continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 continuation, Object obj) {
        // Each call builds a new instance, so every emitted order gets its own run and field.
        OrderCancelCoroutine orderCancelCoroutine = new OrderCancelCoroutine(this.viewModel, continuation);
        orderCancelCoroutine.order = obj;
        return orderCancelCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to OrderV4, so any other type throws ClassCastException.
        OrderCancelCoroutine coroutine = (OrderCancelCoroutine) h((Ac.e_2) obj2, (OrderV4) obj);
        wc.p_2 unit = wc.p_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object obj) {
        Sc.J_2.J(obj);
        OrderV4 orderV4 = (OrderV4) this.order;
        OrderStateManager orderStateManager = this.viewModel;
        OrderStateManager.onTabOrder(orderStateManager, orderV4);
        return wc.p_2.a;
    }
}
