/*
 * Keeps the most recent value it received, starting from the initial value and going back to it
 * after an error or completion. Both subscribe callbacks do nothing, so it holds no Disposable or
 * subscription.
 */
package app.rx;

import app.streams.StreamSubscriber;
import app.streams.StreamSubscription;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class LastValueObserver implements Observer, StreamSubscriber {
    public final Object initialValue;
    /**
     * Volatile so a read from ForwardingObserver on another thread sees the latest write.
     */
    public volatile Object latestValue;

    public LastValueObserver(Object obj) {
        this.initialValue = obj;
        this.latestValue = obj;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSubscribe(StreamSubscription subscription) {
    }

    @Override
    public final void onNext(Object obj) {
        // Each new value overwrites the previous one, including a null.
        this.latestValue = obj;
    }

    // Falls back to the initial value once the source terminates.
    @Override
    public final void onError(Throwable th) {
        this.latestValue = this.initialValue;
    }

    @Override
    public final void onComplete() {
        this.latestValue = this.initialValue;
    }
}
