/*
 * Suspend lambda of three parameters that joins a Boolean and an Optional2's value into a Pair;
 * the third parameter is the continuation. mode fixes the order: 0 takes (Boolean, Optional2) and
 * yields Pair(flag, value), while any other mode takes (Optional2, Boolean) and yields Pair(value,
 * flag). invoke builds a fresh instance per call and calls invokeSuspend at once, so no call
 * suspends.
 */
package app.locations2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import app.disposal.Optional2;
import kotlin.Pair;
import kotlin.Unit;

public final class PairCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Optional2 pair;
    public boolean flag;
    /**
     * Passed on to each instance that invoke creates, so the child keeps the same argument order.
     */
    public final int mode;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.mode) {
            case 0:
                boolean boolValue = ((Boolean)p1).booleanValue();
                Object pairValue = ((Optional2) p2).getValue();
                Continuation continuation = (Continuation)p3;
                PairCoroutine coroutine = new PairCoroutine(3, continuation, 0);
                coroutine.flag = boolValue;
                // The value is unwrapped and wrapped again in a new Optional2; for example, true
                // with an Optional2 holding v yields Pair(true, v).
                coroutine.pair = new Optional2(pairValue);
                return coroutine.invokeSuspend(Unit.INSTANCE);
            default:
                Object leftValue = ((Optional2) p1).getValue();
                boolean boolValue2 = ((Boolean)p2).booleanValue();
                Continuation continuation2 = (Continuation)p3;
                PairCoroutine coroutine2 = new PairCoroutine(3, continuation2, 1);
                coroutine2.pair = new Optional2(leftValue);
                coroutine2.flag = boolValue2;
                return coroutine2.invokeSuspend(Unit.INSTANCE);
        }
    }

    public PairCoroutine(int arity, Continuation continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                // Rethrows a failed result before any field is read.
                ResultKt.throwOnFailure(result);
                boolean boolValue = this.flag;
                Object pairValue = this.pair.getValue();
                return new Pair(Boolean.valueOf(boolValue), pairValue);
            default:
                ResultKt.throwOnFailure(result);
                Object leftValue = this.pair.getValue();
                boolean boolValue2 = this.flag;
                return new Pair(leftValue, Boolean.valueOf(boolValue2));
        }
    }
}
