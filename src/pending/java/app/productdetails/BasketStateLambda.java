package app.productdetails;

import Sc.J_2;
import menu.product.CustomisableProduct;

// Groups the product with its two flags.
public final class BasketStateLambda extends Cc.j implements Lc.p_2 {
    public CustomisableProduct product;
    public boolean isInBasket;
    public boolean isAvailable;

    public BasketStateLambda(int arity, Ac.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object j(Object obj) {
        J_2.J(obj);
        // Output order is product, isInBasket, isAvailable. The product is passed on unchecked, so
        // a null product reaches the result.
        return new wc.n_2(this.product, Boolean.valueOf(this.isInBasket), Boolean.valueOf(this.isAvailable));
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        // Arguments arrive as product, isInBasket, isAvailable, continuation; each call fills a
        // fresh instance.
        CustomisableProduct product = (CustomisableProduct) obj;
        boolean isInBasket = ((Boolean) obj2).booleanValue();
        boolean isAvailable = ((Boolean) obj3).booleanValue();
        Ac.e_2 continuation = (Ac.e_2) obj4;
        BasketStateLambda basketStateLambda = new BasketStateLambda(4, continuation);
        basketStateLambda.product = product;
        basketStateLambda.isInBasket = isInBasket;
        basketStateLambda.isAvailable = isAvailable;
        return basketStateLambda.j(wc.p_2.a);
    }
}
