/*
 * Carries a picked location as a data class, so picks of equal locations compare equal.
 */
package app.checkin

import com.dorvono.peppersdk.model.locations.Location

data class LocationPicked(val location: Location): KotlinUtils
