package app.checkin

/** The location state handlers (LocationStateHandler) name their LocationPermissionController so. */
typealias PreorderViewModel = LocationPermissionController
