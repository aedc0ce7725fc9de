/*
 * Suspend lambda that reloads the view model's two order holders from its storageHelper:
 * currentOtt receives getCurrentOttOrder and then currentOrder receives getCurrentTabOrder. create
 * ignores its first argument and rebinds the same view model to a new continuation. invoke casts
 * its arguments to a CoroutineScope and Continuation, runs the body at once with Unit and returns
 * Unit, and nothing in the body suspends.
 */
package app.checkin;

public final class OrderRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderStateManager viewModel;

    public OrderRefreshCoroutine(OrderStateManager orderStateManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new OrderRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderRefreshCoroutine coroutine = (OrderRefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        OrderStateManager orderStateManager = this.viewModel;
        // currentOtt is set before currentOrder, so the two holders are updated in that fixed
        // order on each run.
        orderStateManager.currentOtt.setValue(orderStateManager.storageHelper.getCurrentOttOrder());
        orderStateManager.currentOrder.setValue(orderStateManager.storageHelper.getCurrentTabOrder());
        return kotlin.Unit.INSTANCE;
    }
}
