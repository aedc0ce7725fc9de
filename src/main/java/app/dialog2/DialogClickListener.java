/*
 * Click handler for the update dialog. Mode 0 and every other mode alike call openAppStore() on
 * the UpdateAppDialogFragment passed to the constructor.
 */
package app.dialog2;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int mode;
    public final UpdateAppDialogFragment owner;

    public DialogClickListener(UpdateAppDialogFragment updateAppDialogFragment, int i) {
        this.mode = i;
        this.owner = updateAppDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.openAppStore();
                return;
            default:
                this.owner.openAppStore();
        }
    }

}
