/*
 * Builds the locations filters dialog, fills its arguments from the available filters and current
 * view-model state, attaches a callback and shows it as a child dialog.
 */
package app.locations2

import androidx.core.os.bundleOf
import app.filters.LocationsFiltersDialog

internal suspend fun LocationsFragment.ShowFiltersDialog(
    availableFilters: List<String>
) {
    val vm = viewModel

    // Mind the mapping: the permission state decides whether the my-locations filter is shown, and
    // the first-run state decides whether it starts checked.
    val showMyLocationsFilter = vm.hasLocationPermission.value
    val selectedFilters = vm.searchTrigger.value
    val showMyLocationsChecked = vm.firstRunState.value

    val dialog = LocationsFiltersDialog()

    val args = bundleOf(
        "availableFilters" to ArrayList(availableFilters),
        "selectedFilters" to selectedFilters?.let { ArrayList(it) },
        "showMyLocationsFilter" to showMyLocationsFilter,
        "showMyLocationsChecked" to showMyLocationsChecked
    )

    dialog.arguments = args
    dialog.filterCallback = ShowFiltersCallback(this)
    dialog.show(childFragmentManager, "LocationsFiltersDialog")
}
