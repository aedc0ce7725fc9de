package app.location

/**
 * Posted when the device's location became available after the user enabled it, so screens that
 * waited for it reload.
 */
class LocationEnabledEvent
