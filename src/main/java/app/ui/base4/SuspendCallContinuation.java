/*
 * Continuation that holds the resume state for a SuspendForwarder's emit call. When resumed it
 * stores the outcome, flags the label and calls emit again with itself as the state.
 */
package app.ui.base4;

import app.fragments.SuspendForwarder;

public final class SuspendCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SuspendForwarder owner;
    public Object result;
    public int label;

    public SuspendCallContinuation(SuspendForwarder f, kotlin.coroutines.Continuation completion) {
        super(completion);

        this.owner = f;
    }

    @Override
    public final Object invokeSuspend(final Object outcome) {
        this.result = outcome;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits; for example,
        // a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
