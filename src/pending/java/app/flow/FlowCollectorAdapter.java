package app.flow;

import app.coroutines.ContinuationImpl;
import app.datastore.BackingStore;
import app.datastore.UpdatableStore;
import app.functions.Function2;
import app.streams.Flow;

public final class FlowCollectorAdapter implements UpdatableStore {

    public final BackingStore flow;

    public FlowCollectorAdapter(BackingStore flow) {
        this.flow = flow;
    }

    @Override
    public final Object updateData(Function2 collector, ContinuationImpl c) {
        return flow.applyUpdate(
                new TransformWrapper(
                        collector,
                        null
                ),
                c
        );
    }

    @Override
    public final Flow getData() {
        // exposes the store's own flow with no mapping
        return flow.dataFlow;
    }
}
