/*
 * RxJava Action whose run sends one of three follow-ups to a PreOrderCheckoutPresenter, picked by
 * the int given at construction. 0 dispatches a PreOrderActionHandler bound to the presenter, 1
 * dispatches a new ActionDispatcher, and any other value calls confirmOrder directly.
 */
package app.checkout.presenter;

import app.checkout2.PreOrderActionHandler;
import app.checkout3.ActionDispatcher;

import io.reactivex.functions.Action;

public final class PreOrderAction implements Action {
    public final int action;
    public final PreOrderCheckoutPresenter presenter;

    public PreOrderAction(PreOrderCheckoutPresenter pre, int action) {
        this.action = action;

        presenter = pre;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                PreOrderCheckoutPresenter target = presenter;
                target.dispatch(new PreOrderActionHandler(target, 7));
                break;
            case 1:
                ActionDispatcher dispatcher = new ActionDispatcher(20);
                presenter.dispatch(dispatcher);
                break;
            default:
                presenter.confirmOrder();
        }
    }
}
