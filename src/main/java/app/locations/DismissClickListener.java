/*
 * Click handler for LocationsDialogFragment buttons. One class serves several buttons, told apart
 * by the action code fixed at construction. Every path closes the dialog after running at most one
 * of the fragment's optional callbacks.
 */
package app.locations;

import app.checkin.DialogDismissAction;
import app.credential.secondary.PickerCancelSignal;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final LocationsDialogFragment fragment;

    public DismissClickListener(LocationsDialogFragment locationsDialogFragment, int action) {
        this.action = action;
        this.fragment = locationsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LocationsDialogFragment locationsDialogFragment = this.fragment;
        // 0: run the dismiss action, 1: only dismiss, otherwise: run the switched task.
        switch (action) {
            case 0:
                // The callback field may be null, and then the click goes straight to dismissal.
                DialogDismissAction dialogDismissAction = locationsDialogFragment.mapStateHolder;
                if (dialogDismissAction != null) {
                    // The callback runs before dismissal, while the fragment is still attached.
                    dialogDismissAction.invoke();
                }
                // dismissAllowingStateLoss lets the click close the dialog even after the host has
                // saved its state, where plain dismiss would throw.
                locationsDialogFragment.dismissAllowingStateLoss();
                return;
            case 1:
                locationsDialogFragment.dismissAllowingStateLoss();
                return;
            default:
                // Action code 2, or any value other than 0 and 1, lands here.
                PickerCancelSignal switchedTask = locationsDialogFragment.lazyInitializer;
                if (switchedTask != null) {
                    switchedTask.invoke();
                }
                locationsDialogFragment.dismissAllowingStateLoss();
                return;
        }
    }
}
