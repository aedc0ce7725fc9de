package managers

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The system notifications of the app as the home screen reaches them: a push payload's
 * notification is cancelled through [notificationManager] (tag = payload id, id = its hashCode,
 * as NotificationHelper posts them). The channels themselves are kept by app.checkin.NotificationHelper.
 */
class NotificationsManager(context: Context) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /** This manager under the name the home screen reads the notification side through. */
    val notificationHelper: NotificationsManager get() = this
}
