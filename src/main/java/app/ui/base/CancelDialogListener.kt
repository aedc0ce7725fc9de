package app.ui.base

import android.content.DialogInterface

/**
 * A dialog listener that cancels a dialog action.
 */
public class CancelDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // cancel() also runs any cancel listener on the dialog before it is dismissed.
        dialog.cancel()
    }
}
