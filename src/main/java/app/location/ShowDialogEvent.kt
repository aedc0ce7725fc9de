package app.location

/**
 * Posted when the version check finds that an update is required; the global event handler shows
 * the update dialog on the current activity.
 */
class ShowDialogEvent
