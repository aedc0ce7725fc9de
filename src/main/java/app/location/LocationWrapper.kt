package app.location

import android.location.Location

/**
 * Holds a single Location, exposed read-only as location.
 */
internal class LocationWrapper(val location: Location)
