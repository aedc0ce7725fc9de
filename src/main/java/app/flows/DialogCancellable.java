/*
 * Closes a CustomDialogFragment when the Rx subscription waiting on it is disposed, so the dialog
 * does not stay on screen after its observer is gone. The $r8$classId passed at construction picks
 * the dismissal rule in cancel. Ids 1, 3 and 5 dismiss without checking anything, while the other
 * ids first check the dialog's state.
 */
package app.flows;

import app.dialog3.CustomDialogFragment;


import io.reactivex.functions.Cancellable;

/**
 * Dismisses a dialog when the subscription waiting for its answer is cancelled.
 */
public final class DialogCancellable implements Cancellable {
    /**
     * Selects the branch in cancel; any value outside 0 to 5, negative ones included, falls to the
     * default branch.
     */
    public final int $r8$classId;
    public final CustomDialogFragment $it;

    public DialogCancellable(CustomDialogFragment customDialogFragment, int i) {
        this.$r8$classId = i;
        this.$it = customDialogFragment;
    }

    @Override
    public final void cancel() {
        CustomDialogFragment it = this.$it;
        // Every branch except default uses dismissAllowingStateLoss, so a cancel that arrives
        // after the host has saved its state does not throw.
        switch ($r8$classId) {
            case 0:
                if (it.isAdded()) {
                    it.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 1:
                it.dismissAllowingStateLoss();
                return;
            case 2:
                if (it.isAdded()) {
                    it.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 3:
                it.dismissAllowingStateLoss();
                return;
            case 4:
                // Case 4 checks visibility rather than isAdded, so a dialog that is added but
                // hidden is left in place.
                if (it.isVisible()) {
                    it.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 5:
                it.dismissAllowingStateLoss();
                return;
            default:
                // Only the default branch uses plain dismiss, guarded by isAdded.
                if (it.isAdded()) {
                    it.dismiss();
                    return;
                }
                return;
        }
    }
}
