package app.locations2;

import Sc.J_2;

/**
 * mode picks the output: 0 gives all four flags as a list, 1 and 2 need all four flags set, and
 * any other mode needs the first three set with fourth clear.
 */
public final class FlagRuleEvaluator extends Cc.j implements Lc.q {
    public final int mode;

    public boolean first;

    public boolean second;

    public boolean third;

    public boolean fourth;

    public FlagRuleEvaluator(int i, Ac.e_2 continuation, int mode) {
        super(i, continuation);
        this.mode = mode;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        boolean z = (Boolean) obj;
        boolean z2 = (Boolean) obj2;
        boolean z3 = (Boolean) obj3;
        boolean z4 = (Boolean) obj4;
        FlagRuleEvaluator flagRuleEvaluator = new FlagRuleEvaluator(5, (Ac.e_2) obj5, mode);
        flagRuleEvaluator.first = z;
        flagRuleEvaluator.second = z2;
        flagRuleEvaluator.third = z3;
        flagRuleEvaluator.fourth = z4;
        return flagRuleEvaluator.j(wc.p_2.a);
    }

    @Override
    public final Object j(Object obj) {
        switch (mode) {
            case 0:
                J_2.J(obj);
                // The list keeps the order first, second, third, fourth.
                return xc.o_2.Z(new Boolean[]{first, second, third, fourth});
            case 1:
                J_2.J(obj);
                return Boolean.valueOf(first && second && third && fourth);
            case 2:
                J_2.J(obj);
                return Boolean.valueOf(first && second && third && fourth);
            case 3:
                J_2.J(obj);
                // For example true, true, true, false gives true here, while mode 1 gives false
                // for the same flags.
                return Boolean.valueOf(first && second && third && !fourth);
            default:
                J_2.J(obj);
                return Boolean.valueOf(first && second && third && !fourth);
        }
    }
}
