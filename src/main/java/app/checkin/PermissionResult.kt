package app.checkin

/**
 * Outcome of a permission request: [GrantedPermissions], [PartiallyGrantedPermissions],
 * [DeniedPermissions], or [PermissionGranted] from PermissionRequester.requestPermissions.
 */
interface PermissionResult : UiMarker

/**
 * The permissions a finished request covered (Android names); empty when nothing had to be asked.
 */
data class PermissionGranted(val permissions: Collection<String>) : PermissionResult
