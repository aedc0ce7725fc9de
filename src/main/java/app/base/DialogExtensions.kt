package app.base

import app.dialog3.DialogType
import app.maps.DialogFactory

/**
 * [BaseFragment.showDialog] for a message that may be missing: the standard error dialog with
 * [body], or with the dialog type's own text when [body] is null.
 */
fun BaseFragment<*, *, *>.showDialog(body: String?) {
    if (body != null) {
        showDialog(body, null, true)
    } else {
        showOrQueueDialog(DialogFactory.create(DialogType.DIALOG_REST_ERROR, null, null, null))
    }
}
