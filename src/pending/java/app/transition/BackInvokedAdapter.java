/*
 * One OnBackInvokedCallback class serving several target types. kind picks how target is cast and
 * called on back: 0 for BackCallback, 1 for BackAction, 2 for CompatDelegate and any other value
 * for Runnable.
 */
package app.transition;

import android.window.OnBackInvokedCallback;

import app.compat.CompatDelegate;
import app.navigation.BackAction;

public final class BackInvokedAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    /**
     * target must have the type that kind expects, or onBackInvoked throws ClassCastException.
     */
    public BackInvokedAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((BackCallback) this.target).onBackInvoked();
                return;
            case 1:
                ((BackAction) this.target).invoke();
                return;
            case 2:
                ((CompatDelegate) this.target).handleBackInvoked();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
