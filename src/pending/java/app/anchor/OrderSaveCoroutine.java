package app.anchor;

import app.functions.Function2;
import continuation.Continuation;
import coroutines.SuspendLambda;
import runtime.BitmapDescriptors;
import core.UnitValue;

import com.dorvono.peppersdk.model.order.OrderV4;

/**
 * Suspend lambda that takes an OrderV4 and refreshes the awards text. It never suspends, so invoke
 * finishes before returning.
 */
public final class OrderSaveCoroutine extends SuspendLambda implements Function2 {
    public Object L$0;
    public final AnchorFragment this$0;

    public OrderSaveCoroutine(AnchorFragment anchorFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = anchorFragment;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        OrderSaveCoroutine orderSaveCoroutine = new OrderSaveCoroutine(this.this$0, continuation);
        // L$0 carries the order from create to invokeSuspend.
        orderSaveCoroutine.L$0 = obj;
        return orderSaveCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderV4 order = (OrderV4) obj;
        // Each call builds a new instance, so successive orders do not share state.
        OrderSaveCoroutine orderSaveCoroutine = (OrderSaveCoroutine) create((Continuation) obj2, order);
        UnitValue unitValue = UnitValue.instance;
        orderSaveCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BitmapDescriptors.throwOnFailure(obj);
        OrderV4 orderV4 = (OrderV4) this.L$0;
        this.this$0.getModuleItemFactory().updateAwardsText(orderV4);
        return UnitValue.instance;
    }
}
