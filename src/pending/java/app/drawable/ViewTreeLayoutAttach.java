package app.drawable;

import Sc.J_2;
import app.tasks.LayoutListener;
import de.w_2;

import android.view.View;

/**
 * Each instance adds listener to the view's ViewTreeObserver when run; h copies view and listener
 * into a fresh instance, so a run never touches another's state.
 */
public final class ViewTreeLayoutAttach extends Cc.j implements Lc.n_2 {
    public final LayoutListener listener;
    public final View view;

    public ViewTreeLayoutAttach(View view, LayoutListener layoutListener,
                                Ac.e_2 continuation) {
        super(2, continuation);
        this.view = view;
        this.listener = layoutListener;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 continuation, Object obj) {
        return new ViewTreeLayoutAttach(view, listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ViewTreeLayoutAttach) h((Ac.e_2) obj2, (w_2) obj)).j(wc.p_2.a);
        return wc.p_2.a;
    }

    @Override
    public final Object j(Object obj) {
        J_2.J(obj);
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return wc.p_2.a;
    }
}
