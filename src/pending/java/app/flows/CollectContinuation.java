/*
 * Holds the state of SuspendStepper's emit while it is suspended; on resumption it stores the
 * result, sets the top label bit and calls emit again with itself.
 */
package app.flows;

/**
 * Continuation resumed by {@link SuspendStepper#b}.
 */
public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStepper this$0;

    public CollectContinuation(SuspendStepper flowCollectorAdapter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = flowCollectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed call, so emit can tell it is re-entering with this
        // continuation rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
