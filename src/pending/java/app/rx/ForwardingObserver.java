/*
 * Observer that passes every signal straight to the downstream observer. On subscribe it also
 * gives downstream the holder's latest value, if that value is non-null and the subscription is
 * still live.
 */
package app.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ForwardingObserver implements Observer {
    public final Observer downstream;
    public final LastValueObserver holder;

    public ForwardingObserver(Observer observer, LastValueObserver lastValueObserver) {
        this.downstream = observer;
        this.holder = lastValueObserver;
    }

    // Replays the latest cached value to the new subscriber.
    @Override
    public final void onSubscribe(Disposable disposable) {
        // Downstream must receive its Disposable before any onNext, so this call comes first.
        this.downstream.onSubscribe(disposable);
        Object latestValueOrNull = this.holder.latestValue;
        // A null value means nothing is cached; a disposed subscription gets no replay.
        if (latestValueOrNull != null && !disposable.isDisposed()) {
            this.downstream.onNext(latestValueOrNull);
        }
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }
}
