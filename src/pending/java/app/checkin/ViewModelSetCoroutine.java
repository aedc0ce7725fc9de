/*
 * Works as a single-pass coroutine body with no suspension point. invoke clones it via create for
 * the same OrderStateManager, runs invokeSuspend directly with Unit and returns Unit.
 */
package app.checkin;

/**
 * Loads the current tab order from storage on every run and hands it to onTabOrder.
 */
public final class ViewModelSetCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderStateManager viewModel;

    public ViewModelSetCoroutine(OrderStateManager orderStateManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ViewModelSetCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewModelSetCoroutine coroutine = (ViewModelSetCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Calling invokeSuspend directly skips dispatch, so the storage read and onTabOrder run on
        // the caller's thread before invoke returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result would be rethrown here, before any storage read.
        kotlin.ResultKt.throwOnFailure(obj);
        OrderStateManager orderStateManager = this.viewModel;
        OrderStateManager.onTabOrder(orderStateManager, orderStateManager.storageHelper.getCurrentTabOrder());
        return kotlin.Unit.INSTANCE;
    }
}
