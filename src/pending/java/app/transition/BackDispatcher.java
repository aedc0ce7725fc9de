/*
 * Keeps at most one OnBackInvokedCallback per instance, wrapping a BackCallback. register adds it
 * to the view's window dispatcher and unregister removes it and forgets it.
 */
package app.transition;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackDispatcher {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(BackCallback callback) {
        Objects.requireNonNull(callback);
        return new BackInvokedAdapter(0, callback);
    }

    public void register(BackCallback callback, View view, boolean isDialog) {
        int priority;
        // register does nothing while a callback is already held, or when the view yields no
        // dispatcher.
        if (this.callback == null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                if (isDialog) {
                    // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so a dialog's callback
                    // receives back before callbacks at the default priority of 0.
                    priority = 1000000;
                } else {
                    priority = 0;
                }
                this.callback = createCallback(callback);
                dispatcher.registerOnBackInvokedCallback(priority, this.callback);
            }
        }
    }

    public void unregister(View view) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }
        dispatcher.unregisterOnBackInvokedCallback(this.callback);
        // Clearing the field lets a later register install a new callback.
        this.callback = null;
    }
}
