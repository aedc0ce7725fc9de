package managers

/** The runtime permissions PermissionRequester asks for, under the name the home screen uses. */
typealias Permission = app.checkin.PermissionType
