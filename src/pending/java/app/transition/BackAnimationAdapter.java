/*
 * Bridges the platform's predictive-back callbacks to a BackCallback, wrapping each BackEvent in a
 * BackEventInfo.
 */
package app.transition;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import app.navigation.BackEventInfo;

public final class BackAnimationAdapter implements OnBackAnimationCallback {
    public final AnimatedBackDispatcher backAnim;
    public final BackCallback callback;

    public BackAnimationAdapter(AnimatedBackDispatcher backDispatcher, BackCallback callback) {
        this.backAnim = backDispatcher;
        this.callback = callback;
    }

    public final void onBackCancelled() {
        // Cancel, progress and start are forwarded only while the dispatcher holds a registered
        // callback, whereas onBackInvoked is always forwarded.
        if (this.backAnim.callback != null) {
            this.callback.onBackCancelled();
        }
    }

    public final void onBackInvoked() {
        this.callback.onBackInvoked();
    }

    public final void onBackProgressed(BackEvent backEvent) {
        if (this.backAnim.callback != null) {
            this.callback.onBackProgressed(new BackEventInfo(backEvent));
        }
    }

    public final void onBackStarted(BackEvent backEvent) {
        if (this.backAnim.callback != null) {
            this.callback.onBackStarted(new BackEventInfo(backEvent));
        }
    }
}
