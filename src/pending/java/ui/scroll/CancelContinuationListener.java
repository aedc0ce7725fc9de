/*
 * When the CancellationSignal is cancelled, calls e(null) on the stored q0_2 handle and does
 * nothing else.
 */
package ui.scroll;

import android.os.CancellationSignal;

import de.q0_2;

public final class CancelContinuationListener implements CancellationSignal.OnCancelListener {
    public CancelContinuationListener(q0_2 handle) {
        super();
        continuation = handle;
    }

    @Override
    public final void onCancel() {
        continuation.e(null);
    }

    public final q0_2 continuation;
}
