/*
 * Suspend function of a product and two booleans, with the continuation as the fourth argument. It
 * returns a Kotlin Triple of the product, the in-basket flag and the availability flag, in that
 * order.
 */
package app.productdetails;

import kotlin.ResultKt;
import menu.product.CustomisableProduct;

// Groups the product with its two flags.
public final class BasketStateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public CustomisableProduct product;
    public boolean isInBasket;
    public boolean isAvailable;

    public BasketStateLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The product may be null; for example, (p, true, false) yields Triple(p, true, false).
        return new kotlin.Triple(this.product, Boolean.valueOf(this.isInBasket), Boolean.valueOf(this.isAvailable));
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        CustomisableProduct product = (CustomisableProduct) obj;
        // Arguments arrive as product, in-basket, then available; the booleans must be non-null
        // Booleans to unbox.
        boolean isInBasket = ((Boolean) obj2).booleanValue();
        boolean isAvailable = ((Boolean) obj3).booleanValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj4;
        // A new instance per call carries the values into invokeSuspend, which returns without
        // suspending.
        BasketStateLambda basketStateLambda = new BasketStateLambda(4, continuation);
        basketStateLambda.product = product;
        basketStateLambda.isInBasket = isInBasket;
        basketStateLambda.isAvailable = isAvailable;
        return basketStateLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
