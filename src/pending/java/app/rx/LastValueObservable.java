/*
 * Observable that subscribes each observer to the ref-counted source through a ForwardingObserver,
 * so every new subscriber also receives the holder's cached value on subscription.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.operators.observable.ObservableRefCount;

public final class LastValueObservable extends Observable {
    public final LastValueObserver holder;
    public final ObservableRefCount internalObservable;

    public LastValueObservable(ObservableRefCount observableRefCount, LastValueObserver lastValueObserver) {
        this.internalObservable = observableRefCount;
        this.holder = lastValueObserver;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        // A new ForwardingObserver is created per subscriber, all sharing one holder.
        this.internalObservable.subscribe(new ForwardingObserver(observer, this.holder));
    }
}
