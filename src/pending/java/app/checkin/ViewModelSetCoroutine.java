package app.checkin;

/**
 * Loads the current tab order from storage on every run and hands it to onTabOrder.
 */
public final class ViewModelSetCoroutine extends Cc.j implements Lc.n_2 {
    public final OrderStateManager viewModel;

    public ViewModelSetCoroutine(OrderStateManager orderStateManager, Ac.e_2 continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 continuation, Object obj) {
        return new ViewModelSetCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewModelSetCoroutine coroutine = (ViewModelSetCoroutine) h((Ac.e_2) obj2, (de.w_2) obj);
        wc.p_2 unit = wc.p_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object obj) {
        Sc.J_2.J(obj);
        OrderStateManager orderStateManager = this.viewModel;
        OrderStateManager.onTabOrder(orderStateManager, orderStateManager.storageHelper.getCurrentTabOrder());
        return wc.p_2.a;
    }
}
