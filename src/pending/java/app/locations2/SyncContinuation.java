/*
 * Continuation that holds the result and state index for a suspended SuspendStepper.emit call.
 */
package app.locations2;

import app.flows.SuspendStepper;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateIndex;
    public final SuspendStepper source;

    public SyncContinuation(SuspendStepper observable, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.source = observable;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resume it stores the result and calls source.emit again with this continuation and a
        // null value.
        this.result = result;
        // Marks the call as resuming a suspended run.
        this.stateIndex |= Integer.MIN_VALUE;
        return source.emit(null, this);
    }
}
