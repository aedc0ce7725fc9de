/*
 * Coroutine lambda that combines three Boolean inputs into one Boolean, with the rule picked by
 * mode. Each invoke builds a fresh instance that holds the inputs, then runs invokeSuspend
 * straight away without suspending.
 */
package app.locations2;

import kotlin.ResultKt;

public final class BooleanGateOp extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final int mode;
    public boolean left;
    public boolean right;
    public boolean extra;

    public BooleanGateOp(int i, kotlin.coroutines.Continuation continuation, int mode) {
        super(i, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean bool = (Boolean) obj;
        boolean bool2 = (Boolean) obj2;
        boolean bool3 = (Boolean) obj3;
        // Arity 4 counts the three flags plus the continuation, and mode is carried over so the
        // copy applies the same rule.
        BooleanGateOp booleanGateOp = new BooleanGateOp(4, (kotlin.coroutines.Continuation) obj4, mode);
        booleanGateOp.left = bool;
        booleanGateOp.right = bool2;
        booleanGateOp.extra = bool3;
        return booleanGateOp.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        switch (mode) {
            case 0:
                ResultKt.throwOnFailure(obj);
                boolean z2 = left;
                boolean z3 = right;
                boolean z4 = extra;
                // The result is true unless left holds without both others; for example left=true,
                // right=true, extra=false gives false.
                if (!z2 || (z3 && z4)) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                ResultKt.throwOnFailure(obj);
                boolean z5 = left;
                boolean z6 = right;
                boolean z7 = extra;
                // extra must hold along with at least one of left or right; for example false,
                // true, true gives true.
                if (z7 && (z5 || z6)) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
