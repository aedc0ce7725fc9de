/*
 * Holds equality tests for dropping repeated flow values. They cover pairs of device location and
 * selected location, trimmed strings, lists, and optional device locations compared by distance.
 */
package app.locations2

import android.location.Location
import com.dorvono.peppersdk.model.locations.Location as PeppersLocation
import app.disposal.Optional2

internal object ItemComparator {
    val LOCATION_COMPARATOR: (
        Pair<Location?, PeppersLocation?>,
        Pair<Location?, PeppersLocation?>
    ) -> Boolean = { old, new ->
        val oldLoc = old.first
        val oldItem = old.second
        val newLoc = new.first
        val newItem = new.second

        if (oldLoc == null || newLoc == null || oldItem == null || newItem == null) {
            // A null on either side counts as a change, so the new pair is passed on.
            false
        } else if (oldLoc == newLoc) {
            // When the device position is unchanged, only the selected location's id decides
            // equality.
            oldItem.id == newItem.id
        } else {
            // If the device moved, the pair still matches only when both the id and the stored
            // distance are unchanged.
            oldItem.id == newItem.id && oldItem.distance == newItem.distance
        }
    }

    val STRING_COMPARATOR: (String, String) -> Boolean =
        { old, new -> old.trim() == new.trim() }

    val LIST_COMPARATOR: (List<*>, List<*>) -> Boolean = { old, new -> old == new }

    // Locations closer than 5 metres are treated as the same position
    val DISTANCE_COMPARATOR: (Optional2<*>, Optional2<*>) -> Boolean = { old, new ->
        val oldLoc = old.value as Location?
        if (oldLoc == null) {
            // An empty old value never matches, so the new value counts as a change.
            false
        } else {
            val newLoc = new.value as Location?
            newLoc != null && oldLoc.distanceTo(newLoc) < 5
        }
    }
}
