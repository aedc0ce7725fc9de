/*
 * Holds the suspended state for SuspendForwarder.emit. invokeSuspend stores the resumed result,
 * marks the label, and re-enters emit with a null value and this continuation.
 */
package app.fragments;

public final class ForwarderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendForwarder owner;

    public ForwarderContinuation(SuspendForwarder forwarder, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = forwarder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the lower bits; for example, a label of 1 becomes
        // 0x80000001.
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
