package push

import android.os.Parcel
import android.os.Parcelable

/**
 * A push message as the home screen receives it: in MainActivity's extras under
 * `notification_payload` when the user taps the notification, or in a RemoteNotificationReceivedEvent
 * while the app is open. [id] is also the tag of the system notification, which is cancelled once
 * the message is shown.
 */
class PushNotification(
    val id: String,
    val type: NotificationType,
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val ctaText: String?,
    val deepLink: DeepLink?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(imageUrl)
        dest.writeString(ctaText)
        dest.writeParcelable(deepLink, flags)
    }

    companion object CREATOR : Parcelable.Creator<PushNotification> {
        override fun createFromParcel(source: Parcel): PushNotification = PushNotification(
            source.readString().orEmpty(),
            NotificationType.from(source.readString()),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            @Suppress("DEPRECATION")
            source.readParcelable(DeepLink::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<PushNotification?> = arrayOfNulls(size)
    }
}
