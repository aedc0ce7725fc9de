/*
 * Holds the suspended state of SuspendStepper.emit. On resumption it saves the result in a public
 * field, marks the label, and calls emit again with a null value and itself.
 */
package app.userdetails;

import app.flows.SuspendStepper;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStepper owner;

    public SuspendContinuation(SuspendStepper stepper, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = stepper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set and the lower bits are kept; for example, label 2 becomes
        // 0x80000002.
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
