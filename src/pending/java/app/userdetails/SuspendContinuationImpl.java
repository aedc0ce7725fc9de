/*
 * Keeps the suspended state for SuspendStepper.emit. When resumed it stores the result, flags the
 * label, and re-enters emit with a null value and this object.
 */
package app.userdetails;

import app.flows.SuspendStepper;

public final class SuspendContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStepper owner;

    public SuspendContinuationImpl(SuspendStepper stepper, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = stepper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and leaves the lower bits as they are; for example, label 0
        // becomes 0x80000000.
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
