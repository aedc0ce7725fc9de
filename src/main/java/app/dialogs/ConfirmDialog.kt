package app.dialogs

/**
 * The app's standard dialog ([app.dialog3.CustomDialogFragment], built by app.maps.DialogFactory)
 * under the name the order-start flow gives it when it asks the user to confirm.
 */
typealias ConfirmDialog = app.dialog3.CustomDialogFragment
