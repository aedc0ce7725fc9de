package app.productdetails;

import Sc.J_2;

// Multiplies a quantity by a unit price.
public final class LineTotalLambda extends Cc.j implements Lc.o_2 {
    public int quantity;
    public double unitPrice;

    public LineTotalLambda(int arity, Ac.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int quantity = ((Number) obj).intValue();
        double unitPrice = ((Number) obj2).doubleValue();
        Ac.e_2 continuation = (Ac.e_2) obj3;
        // Each call gets a fresh instance, so separate invocations never share quantity or
        // unitPrice.
        LineTotalLambda lineTotalLambda = new LineTotalLambda(3, continuation);
        lineTotalLambda.quantity = quantity;
        lineTotalLambda.unitPrice = unitPrice;
        return lineTotalLambda.j(wc.p_2.a);
    }

    @Override
    public final Object j(Object obj) {
        J_2.J(obj);
        // Quantity is widened to double first: 3 at 2.5 gives 7.5.
        return new Double(((double) this.quantity) * this.unitPrice);
    }
}
