package app.drawable;

import Sc.J_2;
import app.layout.LayoutChangeListener;
import de.w_2;

import android.widget.LinearLayout;

/**
 * Each instance adds listener to layout when run; h copies layout and listener into a fresh
 * instance for every call, so runs never share state.
 */
public final class LayoutChangeAttach extends Cc.j implements Lc.n_2 {
    public final LinearLayout layout;
    public final LayoutChangeListener listener;

    public LayoutChangeAttach(LinearLayout view, LayoutChangeListener onLayoutChangeListener,
                              Ac.e_2 continuation) {
        super(2, continuation);
        this.layout = view;
        this.listener = onLayoutChangeListener;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 continuation, Object obj) {
        return new LayoutChangeAttach(layout, listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((LayoutChangeAttach) h((Ac.e_2) obj2, (w_2) obj)).j(wc.p_2.a);
        return wc.p_2.a;
    }

    @Override
    public final Object j(Object obj) {
        J_2.J(obj);
        layout.addOnLayoutChangeListener(listener);
        return wc.p_2.a;
    }
}
