/*
 * Wraps one platform Location in a read-only property.
 */
package app.location

import android.location.Location

class LocationWrapper(val location: Location)
