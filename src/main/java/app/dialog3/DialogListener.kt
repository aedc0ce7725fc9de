package app.dialog3

/**
 * Implemented by the fragment or activity that shows CustomDialogFragments when it wants to hear
 * about their buttons: each callback names the type of the dialog whose button was pressed. It is
 * told before the button's own listener runs.
 */
interface DialogListener {
    fun onPositiveButtonClicked(dialogType: DialogType)

    fun onNegativeButtonClicked(dialogType: DialogType)

    fun onNeutralButtonClicked(dialogType: DialogType)
}
