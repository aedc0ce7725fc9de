package app.productdetails;

import app.order.FieldMappingCollector;

// Suspension state for the collector's emit call.
public final class CheckoutContinuation extends Cc.c_2 {
    public Object result;
    public int label;
    public final FieldMappingCollector collector;

    public CheckoutContinuation(FieldMappingCollector fieldMappingCollector, Ac.e_2 continuation) {
        super(continuation);
        this.collector = fieldMappingCollector;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets label's top bit without clearing the rest, then calls
        // back into the collector.
        this.label |= Integer.MIN_VALUE;
        return this.collector.b(null, this);
    }
}
