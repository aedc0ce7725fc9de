/*
 * Serves as a two-argument callback for LocationsFragment whose behaviour depends on kind. With
 * kind 0 it takes a Location and the view it was raised on, and shows a one-item favourites popup
 * menu when favourites are enabled. Any other kind takes two rects and returns a pair of pixel
 * values derived from the bottom sheet and the map container.
 */
package app.locations2

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvono.peppersdk.model.locations.Location
import app.response.AppUtils

class LocationMenuCallbacks(
    val kind: Int,
    val fragment: LocationsFragment
) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val location = p1 as Location
                val view = p2 as View
                val locationsFragment = fragment
                // Favourites are read from the presenter's live value, so when they are disabled
                // nothing is shown and the callback reports false.
                val favouritesEnabled =
                    (locationsFragment.presenter as LocationViewModel).favouritesEnabled.value as Boolean
                var handled = false
                if (favouritesEnabled) {
                    val menu = PopupMenu(locationsFragment.requireContext(), view, Gravity.CENTER)
                    val locationViewModel = locationsFragment.presenter as LocationViewModel
                    val locationRepository = locationViewModel.locationRepository
                    val locationId = location.id
                    // The single item offered depends on the repository's current state. A
                    // favourite location gets item id 1, any other gets item id 0.
                    // LocationMenuListener receives the clicked item, so these ids are how it
                    // tells the two actions apart.
                    if (locationRepository.isFavourite(locationId)) {
                        menu.getMenu().add(0, 1, 0, 2131952427)
                    } else {
                        menu.getMenu().add(0, 0, 0, 2131952426)
                    }
                    menu.setOnMenuItemClickListener(LocationMenuListener(locationsFragment, location))
                    menu.show()
                    handled = true
                }
                // The result is true only when a menu was shown.
                return handled
            }
            else -> {
                val rect1 = p1 as Rect
                val rect2 = p2 as Rect
                val locationsFragment = fragment
                val bottomSheet = locationsFragment.viewBinding.bottomSheet
                val bottomSheetBehavior = AppUtils.bottomSheetBehaviorOf(bottomSheet) as BottomSheetBehavior<*>
                val mapViewContainer = locationsFragment.viewBinding.mapViewContainer
                val layoutParams = (mapViewContainer.getLayoutParams() as ViewGroup.MarginLayoutParams).bottomMargin
                // Gives the sheet's peek height minus the map container's bottom margin; for
                // example, a 300 px peek and a 100 px margin give 200.
                val farToPeekDiff = bottomSheetBehavior.peekHeight - layoutParams
                val farToDockedDiff = rect2.bottom
                // The result is the peek difference first, then the bottom of the second rect.
                // Kind 7 of MapLocationCallbacks unpacks a pair of numbers in this same order.
                return Pair(farToPeekDiff, farToDockedDiff)
            }
        }
    }
}
