/*
 * Permission result carrying the set of permissions not granted.
 */
package app.checkin

data class DeniedPermissions(
    val notGrantedPermissions: Set<Any>
) : PermissionResult {
    override fun toString(): String = "Denied(notGrantedPermissions=$notGrantedPermissions)"
}
