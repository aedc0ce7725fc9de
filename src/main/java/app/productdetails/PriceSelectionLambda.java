/*
 * Suspend function taking a price and a selection flag, plus the caller's continuation as the
 * third argument, and returning both as a Kotlin Pair.
 */
package app.productdetails;

import kotlin.ResultKt;

// Pairs the price with its flag.
public final class PriceSelectionLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public boolean isSelected;
    public double price;

    public PriceSelectionLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        double price = ((Number) obj).doubleValue();
        // Argument order is price, then flag; a second argument that is not a Boolean fails this
        // cast.
        boolean isSelected = ((Boolean) obj2).booleanValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        // A new instance per call holds the values, so invoke never writes this instance's fields.
        PriceSelectionLambda priceSelectionLambda = new PriceSelectionLambda(3, continuation);
        priceSelectionLambda.price = price;
        priceSelectionLambda.isSelected = isSelected;
        return priceSelectionLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Completes without suspending; price 4.99 with true yields Pair(4.99, true).
        return new kotlin.Pair(new Double(this.price), Boolean.valueOf(this.isSelected));
    }
}
