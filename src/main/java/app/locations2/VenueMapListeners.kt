package app.locations2

import app.drawable.MapMarkerController
import app.response.AppUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The venue map's listeners (MapLocationCallbacks kind 6), for the fragment held by [ref]:
 * - a marker tap selects the venue the marker shows and collapses the sheet, and counts as
 *   handled so the map does not centre on the marker by itself; a marker of no venue only counts
 *   as handled;
 * - a camera move started by a gesture or by an API animation hides the keyboard, collapses the
 *   sheet and shows the map button; a move the app started itself leaves the sheet as it is.
 */
class VenueMapListeners(private val ref: FragmentRef) :
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener {

    override fun onMarkerClick(marker: Marker): Boolean {
        val fragment = ref.fragment
        val venue = fragment.filterValues.value[MapMarkerController(marker)]
        if (venue != null) {
            (fragment.presenter as LocationSnapshotHandler).onSnapshot(venue)
            collapseSheet(fragment)
        }
        return true
    }

    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE ||
            reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION
        ) {
            val fragment = ref.fragment
            AppUtils.hideKeyboard(fragment.binding.searchInput)
            collapseSheet(fragment)
            fragment.animateVisibility(true)
        }
    }

    private fun collapseSheet(fragment: LocationsFragment) {
        val behavior = BottomSheetBehavior.from(fragment.binding.bottomSheet)
        if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
