/*
 * Runs as a coroutine body with no suspension point, so it finishes in one pass. invoke makes a
 * fresh copy bound to the same OrderStateManager through create, runs it at once and returns Unit
 * whatever the body does.
 */
package app.checkin;

/**
 * Loads the current OTT order from storage on every run and hands it to onOttOrder.
 */
public final class ViewModelRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderStateManager viewModel;

    public ViewModelRefreshCoroutine(OrderStateManager orderStateManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is not kept; only the view model carries over to the new instance.
        return new ViewModelRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewModelRefreshCoroutine coroutine = (ViewModelRefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure; invoke passes Unit, so that path returns
        // normally.
        kotlin.ResultKt.throwOnFailure(obj);
        OrderStateManager orderStateManager = this.viewModel;
        OrderStateManager.onOttOrder(orderStateManager, orderStateManager.storageHelper.getCurrentOttOrder());
        return kotlin.Unit.INSTANCE;
    }
}
