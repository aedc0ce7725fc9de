/*
 * Reacts to a dialog being cancelled by running a failure callback and resetting callbackFired,
 * unless the ScopedCanceller's test says not to.
 */
package app.checkin;

import android.content.DialogInterface;
import app.disposal.ScopedCanceller;

public final class CancelDialogHandler implements DialogInterface.OnCancelListener {
    public final CancelCallback asyncFailure;
    public final PermissionRequester permissionRequester;
    public final ScopedCanceller toCancel;

    public CancelDialogHandler(CancelCallback cancelCallback, PermissionRequester permissionRequester, ScopedCanceller scopedCanceller) {
        this.asyncFailure = cancelCallback;
        this.permissionRequester = permissionRequester;
        this.toCancel = scopedCanceller;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ScopedCanceller scopedCanceller = this.toCancel;
        // Only when testAndSet returns false does the failure callback run and callbackFired go
        // back to false; otherwise the cancel does nothing.
        if (!scopedCanceller.testAndSet(PermissionRequester.properties[0])) {
            this.asyncFailure.invoke();
            this.permissionRequester.callbackFired.set(false);
        }
    }
}
