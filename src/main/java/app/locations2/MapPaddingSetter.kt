/*
 * Sets map padding: left is zero, right is a fixed 4 dp, and top and bottom come from the
 * constructor values.
 */
package app.locations2

import app.response.AppUtils
import com.google.android.gms.maps.GoogleMap

class MapPaddingSetter(
    private val paddingLeft: Int,
    private val fragment: LocationsFragment,
    private val paddingBottom: Int,
) : (GoogleMap) -> Unit {
    override fun invoke(map: GoogleMap) {
        val offSetAroundRouteFor16th = AppUtils.dpToPx(4f, fragment.resources).toInt()
        map.setPadding(0, paddingLeft, offSetAroundRouteFor16th, paddingBottom)
    }
}
