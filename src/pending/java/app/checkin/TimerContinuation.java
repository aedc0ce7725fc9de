/*
 * Continuation for StateMachineLambda.emit: when resumed it keeps the resume value in result and
 * calls emit again with a null value and this continuation.
 */
package app.checkin;

import app.coroutines.StateMachineLambda;

public final class TimerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StateMachineLambda owner;

    public TimerContinuation(StateMachineLambda stateMachineLambda, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = stateMachineLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, including a suspension marker, is handed back unchanged to the
        // caller.
        return this.owner.emit(null, this);
    }
}
