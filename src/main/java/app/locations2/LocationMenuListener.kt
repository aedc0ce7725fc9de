/*
 * Handles a location's popup menu. Items 0 and 1 update the search with this location's id,
 * passing true and false respectively, and report the click as consumed. Any other item returns
 * false.
 */
package app.locations2

import android.view.MenuItem
import android.widget.PopupMenu
import com.dorvono.peppersdk.model.locations.Location

class LocationMenuListener(
    private val fragment: LocationsFragment,
    private val location: Location,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(p0: MenuItem): Boolean {
        return when (p0.itemId) {
            0 -> {
                (fragment.presenter as LocationViewModel).updateSearch(location.id, true)
                true
            }

            1 -> {
                (fragment.presenter as LocationViewModel).updateSearch(location.id, false)
                true
            }

            else -> {
                false
            }
        }
    }
}
