/*
 * Presenter base whose subclasses receive the stages of an order load: start and finish notices,
 * messages, errors with a code, and the loaded OrderV4.
 */
package app.bill.ui;

import app.base.BasePresenter;

import com.dorvono.peppersdk.model.order.OrderV4;

public abstract class OrderCallbacks extends BasePresenter {
    public abstract void onError(Throwable throwable, int code);

    public abstract void onLoadingFinished();

    public abstract void onLoadingStarted();

    public abstract void onMessage(String message);

    public abstract void onOrderLoaded(OrderV4 orderV4);
}
