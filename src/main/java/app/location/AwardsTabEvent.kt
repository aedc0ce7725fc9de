package app.location

/**
 * Asks the home screen to reload the module of [category] (a module type such as AWARDS or
 * MARKETING); with [refresh] the module's owner also refreshes its data.
 */
class AwardsTabEvent(val category: Any, val refresh: Boolean = false) {
    /** The category under the name the module list compares it by. */
    val tab: Any
        get() = category
}
