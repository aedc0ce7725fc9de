package app.render

/**
 * Event-bus event posted when uploading a new profile photo fails; it carries no details (the
 * error itself is not passed on). The app's use of [SharedUtils] as an event (its variant 11).
 */
object AvatarUploadFailedEvent
