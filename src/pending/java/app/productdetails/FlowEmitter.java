/*
 * Any kind other than 0 is passed to AddToBasketCollector as 1, so only two collector variants
 * exist; the downstream collector and the presenter are handed to it unchanged.
 */
package app.productdetails;

import kotlinx.coroutines.flow.Flow;

// Collects the upstream flow through an AddToBasketCollector of the given kind.
public final class FlowEmitter implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    /**
     * Source flow, collected anew on every collect call.
     */
    public final Flow upstream;
    public final AddToBasketPresenter presenter;

    public FlowEmitter(Flow upstream, AddToBasketPresenter addToBasketPresenter, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.presenter = addToBasketPresenter;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object result = this.upstream.collect(new AddToBasketCollector(flowCollector, this.presenter, 0), continuation);
                // A suspended collect returns COROUTINE_SUSPENDED so the caller suspends too; any
                // completed result is replaced by Unit.
                return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
            default:
                Object result2 = this.upstream.collect(new AddToBasketCollector(flowCollector, this.presenter, 1), continuation);
                return result2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : kotlin.Unit.INSTANCE;
        }
    }
}
