/*
 * Holds the retry state that ActionClickListener drives: a click counter, a one-second timer and
 * the subscription to that timer, which destroy disposes.
 */
package app.pepper.about;

import app.base.BasePresenter;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.completable.CompletableTimer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResendPresenter extends BasePresenter {

    public final AtomicInteger attemptCount = new AtomicInteger(0);
    public final Completable delayTimer = Completable.timer(1L, TimeUnit.SECONDS);
    /**
     * Null while no delay is pending; destroy clears it so no timer outlives the presenter.
     */
    public Disposable timerSubscription;

    @Override
    public final void destroy() {
        super.destroy();

        if (timerSubscription != null) {
            timerSubscription.dispose();
        }

        timerSubscription = null;
    }

}
