/*
 * Adapts a BackingStore to the UpdatableStore interface by delegation: updateData hands the
 * caller's function to the store's applyUpdate, and getData returns the store's own data flow, so
 * reads and writes share one store.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.datastore.BackingStore;
import app.datastore.UpdatableStore;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public final class FlowCollectorAdapter implements UpdatableStore {

    public final BackingStore flow;

    public FlowCollectorAdapter(BackingStore flow) {
        this.flow = flow;
    }

    @Override
    public final Object updateData(Function2 collector, ContinuationImpl c) {
        // The function is wrapped in a TransformWrapper with a null second argument, and the
        // caller's continuation is passed through unchanged.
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
