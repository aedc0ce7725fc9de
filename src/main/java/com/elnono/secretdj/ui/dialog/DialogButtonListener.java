/*
 * Routes a button click to the check-in or the cancel action of a CheckInDialog, choosing by the
 * index given at construction.
 */
package com.elnono.secretdj.ui.dialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int index;
    public final CheckInDialog dialog;

    public DialogButtonListener(CheckInDialog checkInDialog, int n) {
        this.index = n;
        this.dialog = checkInDialog;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 falls through to the check-in dispatch below, and every other index cancels.
        switch (this.index) {
            default: {
                CheckInDialog.dispatchCancel(this.dialog, view);
                return;
            }
            case 0: 
        }
        CheckInDialog.dispatchCheckIn(this.dialog, view);
    }
}
