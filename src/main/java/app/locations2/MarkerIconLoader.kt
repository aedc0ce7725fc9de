/*
 * Turns each summarised location into a pair of a marker icon, built from its title and
 * coordinates, and the location itself. Input order is kept.
 */
package app.locations2

import app.location.summary.SummarisedLocationData

import androidx.fragment.app.Fragment
import app.response.AppUtils
import app.locations.MarkerViews as BitmapDescriptors

internal suspend fun MarkerIconLoader(
    locations: ArrayList<SummarisedLocationData>,
    fragment: Fragment
): List<Pair<Any, SummarisedLocationData>> {
    return locations.map { item ->
        val location = item.location
        val lat = location.latitude
        val lng = location.longitude
        // The icon size is 32 dp converted to pixels with the fragment's resources, so it matches
        // the screen density.
        val icon = BitmapDescriptors.create(
            fragment.requireContext(),
            location.title,
            lat,
            lng,
            AppUtils.dpToPx(32f, fragment.resources).toInt()
        )

        Pair(icon, item)
    }
}
