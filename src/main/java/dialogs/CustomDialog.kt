package dialogs

/** The app's standard dialog under the name the sign-in form uses. */
typealias CustomDialog = app.dialog3.CustomDialogFragment
