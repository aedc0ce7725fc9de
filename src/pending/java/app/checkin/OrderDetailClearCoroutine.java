package app.checkin;

import app.location.OrderDetailEvent;

/**
 * Posts an OrderDetailEvent with a null order; subscribers receive null and must handle it.
 */
public final class OrderDetailClearCoroutine extends Cc.j implements Lc.n_2 {
    public final OrderStateManager viewModel;

    public OrderDetailClearCoroutine(OrderStateManager orderStateManager, Ac.e_2 continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 continuation, Object obj) {
        return new OrderDetailClearCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderDetailClearCoroutine coroutine = (OrderDetailClearCoroutine) h((Ac.e_2) obj2, (de.w_2) obj);
        wc.p_2 unit = wc.p_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object obj) {
        Sc.J_2.J(obj);
        this.viewModel.eventBus.post(new OrderDetailEvent(null));
        return wc.p_2.a;
    }
}
