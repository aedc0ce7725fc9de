package app.filters

/**
 * Builds the service-type filter of a venue query (the `services` parameter of getLocations):
 * the listed types, in order.
 */
object ItemTypeFilters {
    @JvmStatic
    fun <T> of(vararg types: T): List<T> = types.toList()
}
