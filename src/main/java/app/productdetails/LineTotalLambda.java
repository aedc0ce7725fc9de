/*
 * Suspend function of a quantity and a unit price, taking the continuation as its third argument
 * and returning their product boxed as a Double.
 */
package app.productdetails;

import kotlin.ResultKt;

// Multiplies a quantity by a unit price.
public final class LineTotalLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public int quantity;
    public double unitPrice;

    public LineTotalLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int quantity = ((Number) obj).intValue();
        double unitPrice = ((Number) obj2).doubleValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        // Each call copies the arguments into a new instance bound to the caller's continuation,
        // leaving this one unchanged.
        LineTotalLambda lineTotalLambda = new LineTotalLambda(3, continuation);
        lineTotalLambda.quantity = quantity;
        lineTotalLambda.unitPrice = unitPrice;
        return lineTotalLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The int is widened before multiplying: 3 at 2.5 gives 7.5. Nothing here suspends, so the
        // value returns at once.
        return new Double(((double) this.quantity) * this.unitPrice);
    }
}
