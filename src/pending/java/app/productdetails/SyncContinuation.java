/*
 * Resume state for a suspended AddToBasketCollector.emit; on resume it keeps the result and calls
 * emit again with itself.
 */
package app.productdetails;

// Suspension state for the collector's emit call.
public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AddToBasketCollector collector;

    public SyncContinuation(AddToBasketCollector addToBasketCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = addToBasketCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit this call is a resume rather than a new emission.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
