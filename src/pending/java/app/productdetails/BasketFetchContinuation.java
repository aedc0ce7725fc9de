package app.productdetails;

import app.order.FieldMappingCollector;

// Suspension state for the collector's emit call.
public final class BasketFetchContinuation extends Cc.c_2 {
    public Object result;
    public int label;
    public final FieldMappingCollector collector;

    public BasketFetchContinuation(FieldMappingCollector fieldMappingCollector, Ac.e_2 continuation) {
        super(continuation);
        this.collector = fieldMappingCollector;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // The result is stored before the top bit of label is set and the collector is re-entered
        // with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.collector.b(null, this);
    }
}
