package app.checkin

/** Business analytics event names sent through AnalyticsTracker. */
object BusinessAnalyticsEvent {
    /** A permission request finished (granted or not). */
    const val PERMISSIONS_UPDATED = "Permissions_Updated"
}

/** Parameters of the permission analytics events. */
object EventParam {
    /** Which permission group was asked for, such as "location_fine". */
    fun getPermissionType(permissionType: PermissionType): Pair<String, Any> =
        Pair("permission_type", permissionType.name.lowercase())

    /** Whether the user granted any of the permissions asked for. */
    fun getPermissionAccepted(result: PermissionGranted): Pair<String, Any> =
        Pair("permission_accepted", result.permissions.isNotEmpty())
}
