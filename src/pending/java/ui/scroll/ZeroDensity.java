/*
 * Singleton p_2 whose G() always returns 0.0f. v applies the given operation to the initial value
 * and this object, while p, m and r pass this object and their argument to the matching l_2
 * helper.
 */
package ui.scroll;

import Ac.h_2;
import Ac.i;
import Ac.j;

import De.l_2;

import Lc.n_2;

import c0.p_2;

public final class ZeroDensity implements p_2 {
    public static final ZeroDensity INSTANCE;

    static {
        INSTANCE = new ZeroDensity();
    }

    @Override
    public final float G() {
        return 0.0f;
    }

    @Override
    public final j p(i key) {
        return l_2.H(this, key);
    }

    @Override
    public final Object v(Object initial, n_2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final h_2 m(i key) {
        return l_2.o(this, key);
    }

    @Override
    public final j r(j context) {
        return l_2.K(this, context);
    }
}
