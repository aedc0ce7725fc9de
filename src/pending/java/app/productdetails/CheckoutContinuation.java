/*
 * Stores the outcome of a suspended FieldMappingCollector.emit and re-enters emit with this object
 * when resumed.
 */
package app.productdetails;

import app.order.FieldMappingCollector;

// Suspension state for the collector's emit call.
public final class CheckoutContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FieldMappingCollector collector;

    public CheckoutContinuation(FieldMappingCollector fieldMappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = fieldMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so emit picks up at the saved label rather than treating
        // the call as new.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
