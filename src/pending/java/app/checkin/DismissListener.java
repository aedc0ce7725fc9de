/*
 * Dialog dismiss listener that, unless the canceller reports active for PermissionRequester's
 * first delegated property, runs the completion function and then marks the permission request as
 * no longer in progress.
 */
package app.checkin;

import android.content.DialogInterface;

import app.disposal.ScopedCanceller;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final PermissionCompletionFunction completion;
    public final PermissionRequester requester;
    public final ScopedCanceller canceller;

    public DismissListener(PermissionCompletionFunction permissionCompletionFunction, PermissionRequester permissionRequester, ScopedCanceller scopedCanceller) {
        this.completion = permissionCompletionFunction;
        this.requester = permissionRequester;
        this.canceller = scopedCanceller;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!this.canceller.isActive(PermissionRequester.delegatedProperties[0])) {
            // The emitter is settled before requestInProgress is reset to false; both steps are
            // skipped together when the canceller is active.
            this.completion.invoke();
            this.requester.requestInProgress.set(false);
        }
    }
}
