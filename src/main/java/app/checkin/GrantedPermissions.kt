/*
 * Permission result carrying the set of granted permissions.
 */
package app.checkin

data class GrantedPermissions(
    val grantedPermissions: Set<Any>
) : PermissionResult {
    override fun toString(): String = "Granted(grantedPermissions=$grantedPermissions)"
}
