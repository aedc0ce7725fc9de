/*
 * Suspend lambda that posts an OrderEvent with a null order to the view model's eventBus. create
 * discards its first argument and builds a new instance for the same view model, so each run posts
 * the same kind of empty event. invoke casts its arguments to a CoroutineScope and Continuation,
 * runs the body directly with Unit and returns Unit, without suspending.
 */
package app.checkin;

import app.location.OrderEvent;

public final class OrderEventClearCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderStateManager viewModel;

    public OrderEventClearCoroutine(OrderStateManager orderStateManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new OrderEventClearCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderEventClearCoroutine coroutine = (OrderEventClearCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.eventBus.post(new OrderEvent(null));
        return kotlin.Unit.INSTANCE;
    }
}
