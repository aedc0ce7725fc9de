package app.location

import com.dorvono.peppersdk.model.locations.Location

/**
 * Posted when the list of nearby locations is loaded, for the map and location views of the home
 * screen. The view model hands over its list untyped; it holds the backend's locations.
 */
class LocationsEvent(locations: List<*>?) {
    @Suppress("UNCHECKED_CAST")
    val locations: List<Location>? = locations as List<Location>?
}
