package app.actions;

import Sc.J_2;

/**
 * Each invocation builds a new instance through h, so marker and map carry over but no per-run
 * state is shared.
 */
public final class MarkerApplyCoroutine extends Cc.j implements Lc.n_2 {
    public final f5.e_2 marker;
    public final f5.b_2 map;

    public MarkerApplyCoroutine(f5.e_2 callback, f5.b_2 map, Ac.e_2 completion) {
        super(2, completion);
        this.marker = callback;
        this.map = map;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 completion, Object value) {
        return new MarkerApplyCoroutine(marker, map, completion);
    }

    @Override
    public final Object invoke(Object value, Object o) {
        return ((MarkerApplyCoroutine) h((Ac.e_2) o, (de.w_2) value)).j(wc.p_2.a);
    }

    @Override
    public final Object j(Object result) {
        J_2.J(result);
        marker.a(map);
        return wc.p_2.a;
    }
}
