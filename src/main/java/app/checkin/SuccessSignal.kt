package app.checkin

/**
 * What the location picker's Single succeeds with when no venue comes back from it: the picker was
 * closed without a choice, or "pick another" was chosen. Subscribers compare against it; it
 * carries nothing.
 */
object SuccessSignal : KotlinUtils
