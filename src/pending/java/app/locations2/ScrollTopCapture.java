package app.locations2;

import Sc.J_2;
import app.databinding.LocationsBinding;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records where the content view starts, so later scroll code can read the offset from topOffset
 * on any thread.
 */
public final class ScrollTopCapture extends Cc.j implements Lc.n_2 {
    public final LocationSearchFragment scrollHolder;
    public final AtomicInteger topOffset;

    public ScrollTopCapture(AtomicInteger atomicInteger, LocationSearchFragment locationsFragment,
                            Ac.e_2 continuation) {
        super(2, continuation);
        this.topOffset = atomicInteger;
        this.scrollHolder = locationsFragment;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 continuation, Object obj) {
        return new ScrollTopCapture(topOffset, scrollHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ScrollTopCapture) h((Ac.e_2) obj2, (wc.p_2) obj)).j(wc.p_2.a);
        return wc.p_2.a;
    }

    @Override
    public final Object j(Object obj) {
        J_2.J(obj);
        // getTop is in pixels relative to the parent. getBinding must return a LocationsBinding,
        // or this cast throws.
        topOffset.set(((LocationsBinding) scrollHolder.getBinding()).content.getTop());
        return wc.p_2.a;
    }
}
