package app.checkin;

/**
 * Loads the current OTT order from storage on every run and hands it to onOttOrder.
 */
public final class ViewModelRefreshCoroutine extends Cc.j implements Lc.n_2 {
    public final OrderStateManager viewModel;

    public ViewModelRefreshCoroutine(OrderStateManager orderStateManager, Ac.e_2 continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 continuation, Object obj) {
        return new ViewModelRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewModelRefreshCoroutine coroutine = (ViewModelRefreshCoroutine) h((Ac.e_2) obj2, (de.w_2) obj);
        wc.p_2 unit = wc.p_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object obj) {
        Sc.J_2.J(obj);
        OrderStateManager orderStateManager = this.viewModel;
        OrderStateManager.onOttOrder(orderStateManager, orderStateManager.storageHelper.getCurrentOttOrder());
        return wc.p_2.a;
    }
}
