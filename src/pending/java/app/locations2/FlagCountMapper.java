package app.locations2;

import Sc.J_2;

/**
 * Pairs a flag with a count. invoke builds a new instance per call, so concurrent calls never
 * overwrite each other's fields.
 */
public final class FlagCountMapper extends Cc.j implements Lc.o_2 {
    public boolean flag;
    public int count;

    public FlagCountMapper(int i, Ac.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean bool = (Boolean) obj;
        int num = ((Number) obj2).intValue();
        FlagCountMapper flagCountMapper = new FlagCountMapper(3, (Ac.e_2) obj3);
        flagCountMapper.flag = bool;
        flagCountMapper.count = num;
        return flagCountMapper.j(wc.p_2.a);
    }

    @Override
    public final Object j(Object obj) {
        J_2.J(obj);
        // The order is flag first, then count; readers of the result depend on it.
        return new wc.h_2(Boolean.valueOf(this.flag), new Integer(this.count));
    }
}
