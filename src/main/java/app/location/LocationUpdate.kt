package app.location

import android.location.Location

/**
 * A new device location from the location provider.
 */
class LocationUpdate(val location: Location)
