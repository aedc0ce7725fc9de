package app.productdetails;

import app.order.FieldMappingCollector;

// Suspension state for the collector's emit call.
public final class ProductFetchContinuation extends Cc.c_2 {
    public Object result;
    public int label;
    public final FieldMappingCollector collector;

    public ProductFetchContinuation(FieldMappingCollector fieldMappingCollector, Ac.e_2 continuation) {
        super(continuation);
        this.collector = fieldMappingCollector;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // Sets the top bit of label, keeps the lower bits, and re-enters the collector with this
        // object holding result.
        this.label |= Integer.MIN_VALUE;
        return this.collector.b(null, this);
    }
}
