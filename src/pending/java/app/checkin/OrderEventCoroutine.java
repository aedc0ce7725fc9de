package app.checkin;

import com.dorvono.peppersdk.model.order.OrderV4;
import app.location.OrderEvent;

/**
 * Posts an OrderEvent for the order captured at construction.
 */
public final class OrderEventCoroutine extends Cc.j implements Lc.n_2 {
    public final OrderStateManager viewModel;
    public final OrderV4 order;

    public OrderEventCoroutine(OrderStateManager orderStateManager, OrderV4 orderV4, Ac.e_2 continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
        this.order = orderV4;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 continuation, Object obj) {
        // The captured order is reused, so the incoming argument never replaces it.
        return new OrderEventCoroutine(this.viewModel, this.order, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderEventCoroutine coroutine = (OrderEventCoroutine) h((Ac.e_2) obj2, (de.w_2) obj);
        wc.p_2 unit = wc.p_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object obj) {
        Sc.J_2.J(obj);
        this.viewModel.eventBus.post(new OrderEvent(this.order));
        return wc.p_2.a;
    }
}
