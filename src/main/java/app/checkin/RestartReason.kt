package app.checkin

import app.payment.ParcelableItem
import kotlinx.parcelize.Parcelize

/**
 * Why the session was restarted (the server's message of the AuthError that ended it), handed to
 * the restarted app as the "restart_reason" extra.
 */
@Parcelize
data class RestartReason(val message: String) : ParcelableItem
