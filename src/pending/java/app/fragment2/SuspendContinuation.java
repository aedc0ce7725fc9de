/*
 * Continuation for SuspendStepper.emit. When resumed, it stores the incoming result, sets the high
 * bit of label, and calls emit again with null and itself so the suspended call continues.
 */
package app.fragment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.flows.SuspendStepper;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStepper this$0;

    public SuspendContinuation(SuspendStepper suspendStepper, Continuation continuation) {
        super(continuation);
        this.this$0 = suspendStepper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
