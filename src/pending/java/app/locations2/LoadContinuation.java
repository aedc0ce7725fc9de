/*
 * Continuation that holds the result, the state index and a FlowCollector slot for a suspended
 * StateMachineLambda.emit call.
 */
package app.locations2;

import app.coroutines.StateMachineLambda;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateIndex;
    public kotlinx.coroutines.flow.FlowCollector cache;
    public final StateMachineLambda source;

    public LoadContinuation(StateMachineLambda observable, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = observable;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resume it stores the result and re-enters source.emit with this continuation, passing
        // null as the value.
        this.result = result;
        // Marks the call as resuming a suspended run.
        this.stateIndex |= Integer.MIN_VALUE;
        return source.emit(null, this);
    }
}
