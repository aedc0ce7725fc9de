package app.locations

/**
 * The picker dialog's buttons: 0 "pick another" (runs the dismiss action), 1 the action button
 * (closes), 2 the inaccurate-location icon (runs the cancel task).
 */
typealias LocationsDialogClickListener = DismissClickListener
