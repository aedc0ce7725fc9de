package app.locations2;

import Sc.J_2;

/**
 * Combines three flags; mode picks the rule, and any mode other than 0 uses the second rule.
 */
public final class BooleanGateOp extends Cc.j implements Lc.p_2 {
    public final int mode;
    public boolean left;
    public boolean right;
    public boolean extra;

    public BooleanGateOp(int i, Ac.e_2 continuation, int mode) {
        super(i, continuation);
        this.mode = mode;
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean bool = (Boolean) obj;
        boolean bool2 = (Boolean) obj2;
        boolean bool3 = (Boolean) obj3;
        BooleanGateOp booleanGateOp = new BooleanGateOp(4, (Ac.e_2) obj4, mode);
        booleanGateOp.left = bool;
        booleanGateOp.right = bool2;
        booleanGateOp.extra = bool3;
        return booleanGateOp.j(wc.p_2.a);
    }

    @Override
    public final Object j(Object obj) {
        boolean z = false;
        switch (mode) {
            case 0:
                J_2.J(obj);
                boolean z2 = left;
                boolean z3 = right;
                boolean z4 = extra;
                // True when left is off, or when right and extra are both on. For example
                // left=true, right=true, extra=false gives false.
                if (!z2 || (z3 && z4)) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                J_2.J(obj);
                boolean z5 = left;
                boolean z6 = right;
                boolean z7 = extra;
                // extra is required, plus at least one of left or right. For example false, true,
                // true gives true.
                if (z7 && (z5 || z6)) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
