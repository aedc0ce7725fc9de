/*
 * Holds one row of the locations list: the location, its favourite and closest flags, an optional
 * distance and its selection state.
 */
package app.location.summary

import com.dorvono.peppersdk.model.locations.Location

data class SummarisedLocationData (
    val location: Location,
    val isFavourite: Boolean,
    val isClosest: Boolean = false,
    val distanceInMeters: Double? = null,

    val selected: Boolean = false
) : LocationsListData() {
    /**
     * Returns a copy, leaving this instance unchanged.
     */
    fun withSelected(selected: Boolean) =
        this.copy(
            selected = selected
        )
}
