/*
 * Continuation for SuspendStepper.emit: when resumed it keeps the resume value in result and
 * re-enters emit with a null value and this same continuation.
 */
package app.checkin;

import app.flows.SuspendStepper;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStepper owner;

    public SuspendContinuation(SuspendStepper suspendStepper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = suspendStepper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, including a suspension marker, is passed back unchanged.
        return this.owner.emit(null, this);
    }
}
