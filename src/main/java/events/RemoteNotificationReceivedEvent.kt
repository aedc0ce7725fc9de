package events

import push.PushNotification

/** Posted when a push message arrives while the app is in front, so the home screen can show it. */
class RemoteNotificationReceivedEvent(val notification: PushNotification)
