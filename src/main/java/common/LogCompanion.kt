package common

/**
 * A screen's companion object as the screen's helpers see it: it carries the tag the screen logs
 * under.
 */
interface LogCompanion {
    val tag: String
}
