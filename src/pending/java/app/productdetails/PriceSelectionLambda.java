package app.productdetails;

import Sc.J_2;

// Pairs the price with its flag.
public final class PriceSelectionLambda extends Cc.j implements Lc.o_2 {
    public boolean isSelected;
    public double price;

    public PriceSelectionLambda(int arity, Ac.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        double price = ((Number) obj).doubleValue();
        boolean isSelected = ((Boolean) obj2).booleanValue();
        Ac.e_2 continuation = (Ac.e_2) obj3;
        // Each call gets a fresh instance, so price and isSelected are never shared between
        // invocations.
        PriceSelectionLambda priceSelectionLambda = new PriceSelectionLambda(3, continuation);
        priceSelectionLambda.price = price;
        priceSelectionLambda.isSelected = isSelected;
        return priceSelectionLambda.j(wc.p_2.a);
    }

    @Override
    public final Object j(Object obj) {
        J_2.J(obj);
        // The price is boxed as a Double first and the flag as a Boolean second, e.g. 4.5 then
        // true.
        return new wc.h_2(new Double(this.price), Boolean.valueOf(this.isSelected));
    }
}
