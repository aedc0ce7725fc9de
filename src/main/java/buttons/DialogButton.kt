package buttons

/**
 * What an input dialog's second button does when tapped (AppUtils.createInputDialog hands it to
 * the dialog as button2); the dialog closes afterwards.
 */
fun interface DialogButton {
    fun onClick()
}
