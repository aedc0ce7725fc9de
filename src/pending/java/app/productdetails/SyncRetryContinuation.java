/*
 * Holds the progress of a suspended AddToBasketCollector.emit; resuming stores the result and
 * re-enters emit with this object.
 */
package app.productdetails;

// Suspension state for the collector's emit call.
public final class SyncRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AddToBasketCollector collector;

    public SyncRetryContinuation(AddToBasketCollector addToBasketCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = addToBasketCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the sign bit lets emit continue from its saved label instead of restarting.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
