package app.checkin;

import com.dorvono.peppersdk.model.order.OrderV4;
import app.location.OrderDetailEvent;

/**
 * Posts an OrderDetailEvent for the order captured at construction.
 */
public final class OrderDetailEventCoroutine extends Cc.j implements Lc.n_2 {
    public final OrderStateManager viewModel;
    public final OrderV4 order;

    public OrderDetailEventCoroutine(OrderStateManager orderStateManager, OrderV4 orderV4, Ac.e_2 continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
        this.order = orderV4;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 continuation, Object obj) {
        // The captured order is reused, so the incoming argument never replaces it.
        return new OrderDetailEventCoroutine(this.viewModel, this.order, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderDetailEventCoroutine coroutine = (OrderDetailEventCoroutine) h((Ac.e_2) obj2, (de.w_2) obj);
        wc.p_2 unit = wc.p_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object obj) {
        Sc.J_2.J(obj);
        this.viewModel.eventBus.post(new OrderDetailEvent(this.order));
        return wc.p_2.a;
    }
}
