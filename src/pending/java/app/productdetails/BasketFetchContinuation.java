/*
 * Resume state for a suspended FieldMappingCollector.emit: invokeSuspend records the result and
 * calls emit again with this continuation.
 */
package app.productdetails;

import app.order.FieldMappingCollector;

// Suspension state for the collector's emit call.
public final class BasketFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FieldMappingCollector collector;

    public BasketFetchContinuation(FieldMappingCollector fieldMappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = fieldMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells emit this is a resume, so it continues from the saved label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
