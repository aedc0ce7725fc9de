/*
 * Coroutine lambda that takes four Booleans and, depending on mode, either returns them as a list
 * or reduces them to one Boolean. Each invoke copies mode and the inputs into a fresh instance and
 * evaluates straight away.
 */
package app.locations2;

import kotlin.ResultKt;

public final class FlagRuleEvaluator extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
    public final int mode;

    public boolean first;

    public boolean second;

    public boolean third;

    public boolean fourth;

    public FlagRuleEvaluator(int i, kotlin.coroutines.Continuation continuation, int mode) {
        super(i, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        boolean z = (Boolean) obj;
        boolean z2 = (Boolean) obj2;
        boolean z3 = (Boolean) obj3;
        boolean z4 = (Boolean) obj4;
        // Arity 5 is the four flags plus the continuation.
        FlagRuleEvaluator flagRuleEvaluator = new FlagRuleEvaluator(5, (kotlin.coroutines.Continuation) obj5, mode);
        flagRuleEvaluator.first = z;
        flagRuleEvaluator.second = z2;
        flagRuleEvaluator.third = z3;
        flagRuleEvaluator.fourth = z4;
        return flagRuleEvaluator.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Mode 0 keeps the input order, first to fourth.
                return kotlin.collections.CollectionsKt.listOf(new Boolean[]{first, second, third, fourth});
            case 1:
                ResultKt.throwOnFailure(obj);
                // Modes 1 and 2 both need all four flags true.
                return Boolean.valueOf(first && second && third && fourth);
            case 2:
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(first && second && third && fourth);
            case 3:
                ResultKt.throwOnFailure(obj);
                // Mode 3 and every unlisted mode need the first three true and fourth false; for
                // example true, true, true, false gives true, while fourth=true always gives
                // false.
                return Boolean.valueOf(first && second && third && !fourth);
            default:
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(first && second && third && !fourth);
        }
    }
}
