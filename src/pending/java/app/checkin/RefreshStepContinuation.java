/*
 * Holds the suspended state of a SuspendStepper.emit call and resumes it by calling emit again
 * with this continuation and a null value.
 */
package app.checkin;

import app.flows.SuspendStepper;

public final class RefreshStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStepper stepper;

    public RefreshStepContinuation(SuspendStepper suspendStepper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.stepper = suspendStepper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering emit, so emit can tell this resumption
        // apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.stepper.emit(null, this);
    }
}
