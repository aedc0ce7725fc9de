/*
 * Turns a click into work for the screen's ResendPresenter, chosen by the id fixed at
 * construction. Ids 0 to 4 each pass runWhenReady a MainActivityActions built with its own fixed
 * code. Any other id drives the presenter's retry timer and attempt counter, which the presenter's
 * destroy also clears.
 */
package app.pepper.about;

import android.view.View;

import app.common.ResultMapper;
import app.home.MainActivityActions;

import io.reactivex.internal.functions.Functions;

public final class ActionClickListener implements View.OnClickListener {
    public final AboutFragment host;
    public final int actionId;

    public ActionClickListener(AboutFragment host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                ((ResendPresenter) host.getPresenter()).runWhenReady(new MainActivityActions(5));
                break;
            case 1:
                ((ResendPresenter) host.getPresenter()).runWhenReady(new MainActivityActions(8));
                break;
            case 2:
                ((ResendPresenter) host.getPresenter()).runWhenReady(new MainActivityActions(6));
                break;
            case 3:
                ((ResendPresenter) host.getPresenter()).runWhenReady(new MainActivityActions(10));
                break;
            case 4:
                ((ResendPresenter) host.getPresenter()).runWhenReady(new MainActivityActions(9));
                break;
            default: {
                // Any pending timer is disposed first, so a quick second click cancels the first
                // wait instead of running two. Clicks one to five each restart the one-second
                // delay. A sixth click pushes the count to 6, resets it to 0 and runs code 7 at
                // once.
                ResendPresenter p = (ResendPresenter)host.getPresenter();
                if (p.timerSubscription != null) {
                    p.timerSubscription.dispose();
                }

                p.timerSubscription = null;
                int attempts = p.attemptCount.incrementAndGet();
                if (attempts > 5) {
                    p.attemptCount.set(0);
                    p.runWhenReady(new MainActivityActions(7));
                } else {
                    p.timerSubscription = p.delayTimer.subscribe(new ResultMapper(18, p), Functions.emptyConsumer());
                }
            }
        }

    }
}
