package app.actions;

import Sc.J_2;

import java.util.Iterator;
import java.util.List;

/**
 * Applies every marker callback in the list to the map in list order; an empty list does nothing.
 */
public final class MarkerListCoroutine extends Cc.j implements Lc.n_2 {
    public final List newValue;
    public final f5.b_2 map;

    public MarkerListCoroutine(List it, final f5.b_2 map, final Ac.e_2 completion) {
        super(2, completion);
        newValue = it;
        this.map = map;
    }

    @Override
    public final Ac.e_2 h(final Ac.e_2 completion, final Object value) {
        return new MarkerListCoroutine(newValue , map, completion);
    }

    @Override
    public final Object invoke(final Object value, final Object o) {
        return ((MarkerListCoroutine) h((Ac.e_2) o, (de.w_2) value)).j(wc.p_2.a);
    }

    @Override
    public final Object j(Object result) {
        J_2.J(result);
        Iterator iterator = (newValue).iterator();
        final f5.b_2 bitmapDescriptor = map;
        // Each element is cast to f5.e_2; another type throws mid-loop after earlier callbacks
        // have already run.
        while (iterator.hasNext()) {
            f5.e_2 callback = (f5.e_2) iterator.next();
            callback.a(bitmapDescriptor);
        }

        return wc.p_2.a;
    }
}
