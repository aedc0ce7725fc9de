package app.checkin

import android.app.NotificationManager
import com.elnono.tenants.tenantname.R

/**
 * The app's notification channels. [id] and [title] are string resources: the channel id and the
 * name the user sees in the system settings. NotificationHelper creates every channel that is not
 * [deprecated] and deletes the deprecated ones.
 */
enum class NotificationType(
    val id: Int,
    val title: Int,
    val notificationImportance: Int,
    val deprecated: Boolean,
) {
    /** The ongoing notification of an open tab (OrderNotifier); updated silently. */
    ACTIVE_ORDER_UPDATE(
        R.string.notification_channel_active_order_id,
        R.string.notification_channel_active_order_title,
        NotificationManager.IMPORTANCE_LOW,
        false,
    ),

    /** Messages pushed by the venue (offers, order ready). */
    GENERAL(
        R.string.notification_channel_general_id,
        R.string.notification_channel_general_title,
        NotificationManager.IMPORTANCE_DEFAULT,
        false,
    ),
}
