/*
 * Holds the state of a suspended SuspendStepper.emit call so that it can resume. result receives
 * the value passed on resumption and label carries the step. invokeSuspend hands this same object
 * back to emit, with a null value argument.
 */
package app.locations2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flows.SuspendStepper;

public final class ChannelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStepper block;

    public ChannelContinuation(SuspendStepper stepper, Continuation continuation) {
        super(continuation);
        this.block = stepper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.block.emit(null, this);
    }
}
