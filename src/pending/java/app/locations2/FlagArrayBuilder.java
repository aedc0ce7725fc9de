package app.locations2;

import Sc.J_2;

import java.io.Serializable;

/**
 * Turns the inputs into a list of five flags. n receives enabled first and count second.
 */
public final class FlagArrayBuilder extends Cc.j implements Lc.r {
    public int count;
    public boolean enabled;
    public boolean gps;
    public boolean network;
    public boolean passive;

    public FlagArrayBuilder(Ac.e_2 continuation) {
        super(6, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2, Object obj3, Object obj4, Object obj5,
                          Serializable serializable) {
        boolean z = (Boolean) obj;
        int i = ((Number) obj2).intValue();
        boolean z2 = (Boolean) obj3;
        boolean z3 = (Boolean) obj4;
        boolean z4 = (Boolean) obj5;
        FlagArrayBuilder locationsPresented = new FlagArrayBuilder((Ac.e_2) serializable);
        locationsPresented.enabled = z;
        locationsPresented.count = i;
        locationsPresented.gps = z2;
        locationsPresented.network = z3;
        locationsPresented.passive = z4;
        return locationsPresented.j(wc.p_2.a);
    }

    @Override
    public final Object j(Object obj) {
        J_2.J(obj);
        // The order is fixed as enabled, count>0, gps, network, passive. A count of 0 or below
        // makes the second entry false.
        return xc.o_2.Z(new Boolean[]{this.enabled, this.count > 0, this.gps, this.network, this.passive});
    }
}
