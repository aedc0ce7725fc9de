/*
 * Permission result carrying both the granted and the not-granted permission sets.
 */
package app.checkin

data class PartiallyGrantedPermissions(
    val grantedPermissions: Set<Any>,
    val notGrantedPermissions: Set<Any>
) : PermissionResult {
    override fun toString(): String =
        "PartiallyGranted(grantedPermissions=$grantedPermissions, notGrantedPermissions=$notGrantedPermissions)"
}
