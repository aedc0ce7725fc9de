/*
 * Suspend lambda that posts an OrderDetailEvent with a null order to the view model's eventBus.
 * create ignores its first argument and returns a fresh instance bound to the same view model, so
 * every run posts an identical event. invoke casts its arguments to a CoroutineScope and a
 * Continuation, runs the body immediately with Unit and returns Unit, and nothing in the body
 * suspends.
 */
package app.checkin;

import app.location.OrderDetailEvent;

public final class OrderDetailClearCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderStateManager viewModel;

    public OrderDetailClearCoroutine(OrderStateManager orderStateManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new OrderDetailClearCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderDetailClearCoroutine coroutine = (OrderDetailClearCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.eventBus.post(new OrderDetailEvent(null));
        return kotlin.Unit.INSTANCE;
    }
}
