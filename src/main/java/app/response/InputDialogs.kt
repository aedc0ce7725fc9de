package app.response

import app.dialog2.EnterFieldDialog
import app.dialog2.ResultSink
import buttons.DialogButton

/**
 * [AppUtils.createInputDialog] under the parameter names the debug menu uses: a dialog with one
 * text field, [confirmActionTitle] sending a non-blank entry to [onConfirmed] and
 * [cancelActionTitle] closing it after [onCancelled], when given. [help] is the text shown under
 * the field when it is left blank. The dialog has no third button, so [onMoreHelpRequested] is
 * only accepted for the callers that name it.
 */
@Suppress("UNUSED_PARAMETER")
fun createInputDialog(
    title: String?,
    body: String?,
    hint: String?,
    prefill: String?,
    help: String?,
    confirmActionTitle: String?,
    cancelActionTitle: String?,
    onConfirmed: ResultSink,
    onCancelled: DialogButton?,
    onMoreHelpRequested: DialogButton?,
): EnterFieldDialog = AppUtils.createInputDialog(
    title,
    body,
    hint,
    prefill,
    null,
    confirmActionTitle,
    cancelActionTitle,
    onConfirmed,
    onCancelled,
    help,
)
