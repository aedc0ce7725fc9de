/*
 * Implements an RxJava Cancellable whose teardown is chosen by kind, an int fixed at construction
 * that also decides which runtime type target must have. Kinds 0 and 4 dismiss a dialog fragment,
 * kind 2 resets the activity window's brightness, and kinds 1, 3 and every other value clear and
 * drop a hostRef held by a location provider or a wallet or pay manager. Because target is cast
 * only inside cancel, a kind paired with the wrong object type throws ClassCastException when
 * cancellation runs, not when the task is built.
 */
package app.checkin;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.functions.Cancellable;

import java.lang.ref.Reference;

import app.locations.LocationsDialogFragment;
import app.gpay.GooglePayManager;
import app.recommendations.dialog.ProductRecommendationDialog;
import wallet.GoogleWalletManager;

public final class CancellableTask implements Cancellable {
    public final Object target;
    public final int kind;

    /**
     * Nothing here checks that kind and target agree; the pairing is only exercised by the casts
     * in cancel.
     */
    public CancellableTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                {
                    LocationsDialogFragment dialog = (LocationsDialogFragment) this.target;
                    // Dismisses only while the fragment is added; the state-loss variant lets the
                    // dismissal go ahead even after the host has saved its state.
                    if (dialog.isAdded()) {
                        dialog.dismissAllowingStateLoss();
                    }
                    return;
                }
            case 1:
                {
                    LocationProvider provider = (LocationProvider) this.target;
                    // Clears the referent first and then nulls the field, so any other holder of
                    // the same Reference object also sees it emptied.
                    Reference hostRef = provider.hostRef;
                    if (hostRef != null) {
                        hostRef.clear();
                    }
                    provider.hostRef = null;
                    return;
                }
            case 2:
                {
                    Activity activity = ((ActivityHolder) this.target).getActivity();
                    Window window = activity.getWindow();
                    // A null window leaves attributes null, and the brightness change below is
                    // then skipped.
                    WindowManager.LayoutParams attributes;
                    if (window != null) {
                        attributes = window.getAttributes();
                    } else {
                        attributes = null;
                    }
                    // Restore the system default brightness.
                    if (attributes != null) {
                        attributes.screenBrightness = -1.0F;
                    }
                    // The window is read again and the changed attributes are written back, since
                    // setAttributes is what applies the new brightness.
                    Window currentWindow = activity.getWindow();
                    if (currentWindow != null) {
                        currentWindow.setAttributes(attributes);
                    }
                    return;
                }
            case 3:
                {
                    GoogleWalletManager walletManager = (GoogleWalletManager) this.target;
                    Reference hostRef = walletManager.hostRef;
                    if (hostRef != null) {
                        hostRef.clear();
                    }
                    walletManager.hostRef = null;
                    return;
                }
            // Unlike kind 0, this dismissal makes no isAdded check first.
            case 4:
                ((ProductRecommendationDialog) this.target).dismissAllowingStateLoss();
                return;
            default:
                {
                    GooglePayManager payManager = (GooglePayManager) this.target;
                    // Holding the manager's monitor makes the clear-and-null one step with respect
                    // to any other block synchronized on this same manager.
                    synchronized (payManager) {
                        Reference hostRef = payManager.hostRef;
                        if (hostRef != null) {
                            hostRef.clear();
                        }
                        payManager.hostRef = null;
                    }
                    return;
                }
        }
    }
}
