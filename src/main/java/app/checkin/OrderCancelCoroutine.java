/*
 * Suspend lambda that passes an incoming order to OrderStateManager.onTabOrder. create copies the
 * lambda for a new continuation and stores its first argument in order; invoke builds that copy,
 * runs its body at once with Unit and returns Unit instead of the body's own result. The body
 * makes no suspending call, so each invocation finishes synchronously.
 */
package app.checkin;

import com.dorvono.peppersdk.model.order.OrderV4;

public final class OrderCancelCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object order;
    public final OrderStateManager viewModel;

    public OrderCancelCoroutine(OrderStateManager orderStateManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderStateManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        OrderCancelCoroutine orderCancelCoroutine = new OrderCancelCoroutine(this.viewModel, continuation);
        orderCancelCoroutine.order = obj;
        return orderCancelCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require obj to be an OrderV4 or null and obj2 a Continuation, or a
        // ClassCastException is thrown before the body runs.
        OrderCancelCoroutine coroutine = (OrderCancelCoroutine) create((OrderV4) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resume value holds a failure; the Unit passed by invoke always passes.
        kotlin.ResultKt.throwOnFailure(obj);
        OrderV4 orderV4 = (OrderV4) this.order;
        OrderStateManager orderStateManager = this.viewModel;
        OrderStateManager.onTabOrder(orderStateManager, orderV4);
        return kotlin.Unit.INSTANCE;
    }
}
