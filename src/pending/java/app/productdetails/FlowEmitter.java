package app.productdetails;

import ge.Z_2;

// Collects the upstream flow through an AddToBasketCollector of the given kind.
public final class FlowEmitter implements ge.g_2 {
    public final int kind;
    public final Z_2 upstream;
    public final AddToBasketPresenter presenter;

    public FlowEmitter(Z_2 upstream, AddToBasketPresenter addToBasketPresenter, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.presenter = addToBasketPresenter;
    }

    @Override
    public final Object a(ge.h_2 flowCollector, Ac.e_2 continuation) {
        // The two branches differ only in the collector kind passed on: 0 for kind 0, 1 for any
        // other kind.
        switch (this.kind) {
            case 0:
                Object result = this.upstream.a(new AddToBasketCollector(flowCollector, this.presenter, 0), continuation);
                // A suspension marker is returned unchanged so the caller suspends. Any completed
                // result is replaced with wc.p_2.a.
                return result == Bc.a_2.COROUTINE_SUSPENDED ? result : wc.p_2.a;
            default:
                Object result2 = this.upstream.a(new AddToBasketCollector(flowCollector, this.presenter, 1), continuation);
                return result2 == Bc.a_2.COROUTINE_SUSPENDED ? result2 : wc.p_2.a;
        }
    }
}
