package app.checkin;

/**
 * Reloads both stored orders from storage each time it runs.
 */
public final class OrderRefreshCoroutine extends Cc.j implements Lc.n_2 {
    public final OrderStateManager viewModel;

    public OrderRefreshCoroutine(OrderStateManager orderStateManager, Ac.e_2 continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 continuation, Object obj) {
        return new OrderRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderRefreshCoroutine coroutine = (OrderRefreshCoroutine) h((Ac.e_2) obj2, (de.w_2) obj);
        wc.p_2 unit = wc.p_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object obj) {
        Sc.J_2.J(obj);
        OrderStateManager orderStateManager = this.viewModel;
        // The OTT order is passed to currentOtt before the tab order is passed to currentOrder.
        orderStateManager.currentOtt.l(orderStateManager.storageHelper.getCurrentOttOrder());
        orderStateManager.currentOrder.l(orderStateManager.storageHelper.getCurrentTabOrder());
        return wc.p_2.a;
    }
}
