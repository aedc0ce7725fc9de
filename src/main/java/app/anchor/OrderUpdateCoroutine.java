/*
 * A Kotlin suspend lambda that takes an OrderV4 and hands it to the fragment's module item factory
 * through updateOrderText. Each invoke makes a new instance through create, stores the order in
 * L$0, then runs invokeSuspend at once with Unit and returns Unit without suspending.
 */
package app.anchor;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

import com.dorvono.peppersdk.model.order.OrderV4;

public final class OrderUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final AnchorFragment this$0;

    public OrderUpdateCoroutine(AnchorFragment anchorFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = anchorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OrderUpdateCoroutine orderUpdateCoroutine = new OrderUpdateCoroutine(this.this$0, continuation);
        // The argument is carried in this field, since invokeSuspend sees only the resume value.
        orderUpdateCoroutine.L$0 = obj;
        return orderUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderV4 order = (OrderV4) obj;
        OrderUpdateCoroutine orderUpdateCoroutine = (OrderUpdateCoroutine) create(order, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        orderUpdateCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed as the resume value is rethrown here. invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        OrderV4 orderV4 = (OrderV4) this.L$0;
        this.this$0.getModuleItemFactory().updateOrderText(orderV4);
        return Unit.INSTANCE;
    }
}
