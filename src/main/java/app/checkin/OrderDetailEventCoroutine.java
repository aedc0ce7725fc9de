/*
 * Suspend lambda that posts an OrderDetailEvent carrying the order given at construction to the
 * view model's eventBus. The order is fixed in the constructor and passed into every copy create
 * makes, while create's first argument, the scope, plays no part. invoke casts its arguments, runs
 * the new copy's body at once with Unit and returns Unit; the body does not suspend, so the post
 * happens before invoke returns.
 */
package app.checkin;

import com.dorvono.peppersdk.model.order.OrderV4;
import app.location.OrderDetailEvent;

public final class OrderDetailEventCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderStateManager viewModel;
    public final OrderV4 order;

    public OrderDetailEventCoroutine(OrderStateManager orderStateManager, OrderV4 orderV4, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
        this.order = orderV4;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new OrderDetailEventCoroutine(this.viewModel, this.order, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderDetailEventCoroutine coroutine = (OrderDetailEventCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.eventBus.post(new OrderDetailEvent(this.order));
        return kotlin.Unit.INSTANCE;
    }
}
