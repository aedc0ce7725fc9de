/*
 * Resumes a suspended SuspendStepper.emit call by storing the resumed value, then calling emit
 * again with this object as the continuation.
 */
package app.checkin;

import app.flows.SuspendStepper;

public final class SyncStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStepper stepper;

    public SyncStepContinuation(SuspendStepper suspendStepper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.stepper = suspendStepper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set and the low bits are kept, so a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.stepper.emit(null, this);
    }
}
