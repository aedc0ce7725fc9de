/*
 * Keeps the state of a suspended FieldMappingCollector.emit; resuming saves the result and calls
 * emit again with this continuation.
 */
package app.productdetails;

import app.order.FieldMappingCollector;

// Suspension state for the collector's emit call.
public final class ProductFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FieldMappingCollector collector;

    public ProductFetchContinuation(FieldMappingCollector fieldMappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = fieldMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, emit knows it is being resumed and continues from the stored
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
