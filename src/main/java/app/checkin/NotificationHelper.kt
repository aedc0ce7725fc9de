/*
 * Keeps the system notification channels in step with NotificationType and posts notifications on
 * them. Construction creates each non-deprecated channel that is missing, or whose name or
 * importance differs from its resources, and then deletes the deprecated ones. showNotification
 * builds a notification on the channel of its type and posts it under the given id. compatNotifier
 * and manager expose this helper and its NotificationManagerCompat.
 */
package app.checkin

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.elnono.tenants.tenantname.R
import app.analytics.ResourceManager

class NotificationHelper(private val context: Context, private val resourceManager: ResourceManager) {
    private val compatNotificationManager = NotificationManagerCompat.from(context)

    /** This helper and its notification manager, under the names the order notifiers cancel through. */
    val compatNotifier: NotificationHelper
        get() = this
    val manager: NotificationManagerCompat
        get() = compatNotificationManager

    init {
        val notificationManager =
             context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val systemChannels = notificationManager.notificationChannels
        NotificationType.values().forEach { it ->
            if (!it.deprecated) {
                val channelId = resourceManager.getString(it.id)
                val channelName = resourceManager.getString(it.title)
                // The channel object is built only when one of the two branches below needs it.
                val notificationChannel = lazy {
                    NotificationChannel(channelId,
                        channelName,
                        it.notificationImportance)}
                // Channels are matched by the id string from resources. An existing channel with
                // the same name and importance is left as it is.
                if (systemChannels.firstOrNull{it.id == channelId} == null) {
                    notificationManager.createNotificationChannel(notificationChannel.value)
                } else if (systemChannels.firstOrNull{it.id == channelId}?.name != channelName ||
                    systemChannels.firstOrNull{it.id == channelId}?.importance != it.notificationImportance) {
                        notificationManager.createNotificationChannel(notificationChannel.value)
                }
            }
        }
        NotificationType.values().forEach {
            if (it.deprecated) {
                // Deprecated channels are deleted by id each time a helper is constructed.
                notificationManager.deleteNotificationChannel(resourceManager.getString(it.id))
            }
        }
    }

    fun showNotification(id: String, title: String?, message: String, intent: PendingIntent?, dismissable: Boolean, notificationType: NotificationType, buttons: List<Pair<CharSequence?, PendingIntent?>>?) {
        // The content text stops at 45 characters or at the first newline, whichever comes first.
        // A newline at index 0 is ignored because messageEnd must be above 0. For example,
        // "Ready\nCollect at desk" becomes "Ready…", while a 30-character single line stays whole
        // without an ellipsis.
        val messageEnd = message.indexOf("\n")
        val textEnd = if (messageEnd > 0)
            minOf(45, message.length, messageEnd)
        else minOf(45, message.length)
        val ellipsis = textEnd != message.length
        val notificationBuilder = NotificationCompat.Builder(context, resourceManager.getString(notificationType.id))
            .setContentTitle(title)
            .setContentText(message.substring(0, textEnd) + if (ellipsis) "…" else "")
            .setContentIntent(intent)
            .setSmallIcon(R.drawable.notification_icon)
            .setAutoCancel(dismissable)
            .setOngoing(!dismissable)
            .setPriority(
                when (notificationType.notificationImportance) {
                    NotificationManager.IMPORTANCE_MAX -> NotificationCompat.PRIORITY_MAX
                    NotificationManager.IMPORTANCE_HIGH -> NotificationCompat.PRIORITY_HIGH
                    NotificationManager.IMPORTANCE_LOW -> NotificationCompat.PRIORITY_LOW
                    NotificationManager.IMPORTANCE_MIN -> NotificationCompat.PRIORITY_MIN
                    else -> NotificationCompat.PRIORITY_DEFAULT
                }
            ).setStyle(NotificationCompat.BigTextStyle()
                .bigText(message))
        buttons?.forEach {
            notificationBuilder.addAction(
                NotificationCompat.Action(
                    null,
                    it.component1(),
                    it.component2()
                )
            )
        }
        // Notifications that can't be dismissed are ongoing and are posted without sound.
        if (!dismissable) notificationBuilder.setSilent(true)
        // When POST_NOTIFICATIONS isn't granted, nothing is posted. The id serves as the tag and
        // its hashCode as the number, so a later call with the same id replaces the earlier
        // notification.
        if (ContextCompat.checkSelfPermission(context,
                "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            compatNotificationManager.notify(id, id.hashCode(), notificationBuilder.build())
        }
    }

}
