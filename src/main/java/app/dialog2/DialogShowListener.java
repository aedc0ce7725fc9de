/*
 * Runs when the AlertDialog appears and puts a DialogClickListener, bound to the given fragment,
 * on the positive button. Mode 0 passes mode 0 on; any other mode passes 1.
 */
package app.dialog2;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int mode;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final UpdateAppDialogFragment presenter;

    public DialogShowListener(androidx.appcompat.app.AlertDialog dialog, UpdateAppDialogFragment updateAppDialogFragment, int i) {
        this.mode = i;
        this.dialog = dialog;
        this.presenter = updateAppDialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                // Setting the Button's own listener replaces the dialog's default handler, so
                // pressing the button no longer dismisses the dialog automatically.
                this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(this.presenter, 0));
                return;
            default:
                this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(this.presenter, 1));
        }
    }

}
