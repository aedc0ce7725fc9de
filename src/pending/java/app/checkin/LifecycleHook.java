/*
 * Attaches start and stop behaviour to one of three owners chosen by kind. Kind 0 sets a
 * CheckInSessionController's locationEnabled true on start and false on stop. Kind 1 registers a
 * RetryEventHandler on its event bus on start and unregisters it on stop. Any other kind stops a
 * StampNonceRefresher's polling on stop and restarts it on the next start, and its active flag
 * records that a stop is waiting to be undone.
 */
package app.checkin;

import io.reactivex.disposables.Disposable;

public final class LifecycleHook implements androidx.lifecycle.DefaultLifecycleObserver {
    public final int kind;
    /**
     * A CheckInSessionController, RetryEventHandler or StampNonceRefresher, matching kind 0, 1 or
     * any other value.
     */
    public final Object owner;

    public LifecycleHook(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onStart(androidx.lifecycle.LifecycleOwner source) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ((CheckInSessionController) obj).locationEnabled.setValue(Boolean.TRUE);
                return;
            case 1:
                RetryEventHandler retryEventHandler = (RetryEventHandler) obj;
                retryEventHandler.eventBus.register(retryEventHandler);
                return;
            default:
                StampNonceRefresher stampNonceRefresher = (StampNonceRefresher) obj;
                // Polling restarts only when the composite is not disposed and an earlier stop set
                // active; clearing active afterwards keeps a second start from polling twice.
                if (!stampNonceRefresher.disposables.isDisposed() && stampNonceRefresher.active) {
                    stampNonceRefresher.startPolling();
                    stampNonceRefresher.active = false;
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStop(androidx.lifecycle.LifecycleOwner source) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ((CheckInSessionController) obj).locationEnabled.setValue(Boolean.FALSE);
                return;
            case 1:
                RetryEventHandler retryEventHandler = (RetryEventHandler) obj;
                retryEventHandler.eventBus.unregister(retryEventHandler);
                return;
            default:
                StampNonceRefresher stampNonceRefresher = (StampNonceRefresher) obj;
                // Acts only while a poll is held and active is false, so a repeated stop does
                // nothing.
                if (stampNonceRefresher.pollDisposable != null && !stampNonceRefresher.active) {
                    Disposable disposable = stampNonceRefresher.pollDisposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    Disposable disposable2 = stampNonceRefresher.pollDisposable;
                    if (disposable2 != null) {
                        // The disposed poll is also taken out of the composite, so the composite
                        // no longer holds it.
                        stampNonceRefresher.disposables.remove(disposable2);
                    }
                    stampNonceRefresher.pollDisposable = null;
                    // Setting active tells the next start to resume polling.
                    stampNonceRefresher.active = true;
                    return;
                }
                return;
        }
    }
}
