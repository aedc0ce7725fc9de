/*
 * A Kotlin suspend lambda that takes an OrderV4 and passes it to the fragment's module item
 * factory through updateAwardsText. create builds a fresh instance per call with the order stored
 * in L$0. invoke runs invokeSuspend synchronously with Unit and returns Unit, so no suspension
 * ever happens.
 */
package app.anchor;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

import com.dorvono.peppersdk.model.order.OrderV4;

public final class OrderSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final AnchorFragment this$0;

    public OrderSaveCoroutine(AnchorFragment anchorFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = anchorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OrderSaveCoroutine orderSaveCoroutine = new OrderSaveCoroutine(this.this$0, continuation);
        // The order is kept here because invokeSuspend receives only the resume value, not the
        // lambda argument.
        orderSaveCoroutine.L$0 = obj;
        return orderSaveCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderV4 order = (OrderV4) obj;
        OrderSaveCoroutine orderSaveCoroutine = (OrderSaveCoroutine) create(order, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        orderSaveCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows if the resume value is a failure result. When called from invoke, the
        // value is always Unit.
        ResultKt.throwOnFailure(obj);
        OrderV4 orderV4 = (OrderV4) this.L$0;
        this.this$0.getModuleItemFactory().updateAwardsText(orderV4);
        return Unit.INSTANCE;
    }
}
