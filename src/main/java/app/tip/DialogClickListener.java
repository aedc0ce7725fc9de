/*
 * Click listener for EnterCustomTipDialog. Id 0 closes the dialog, and any other id submits the
 * tip.
 */
package app.tip;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final EnterCustomTipDialog dialog;

    public DialogClickListener(EnterCustomTipDialog enterCustomTipDialog, int i) {
        this.actionId = i;
        this.dialog = enterCustomTipDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // Allowing state loss avoids an exception when the dialog is closed after its
                // state was saved.
                this.dialog.dismissAllowingStateLoss();
                return;
            default:
                this.dialog.submitTip();
                return;
        }
    }
}
