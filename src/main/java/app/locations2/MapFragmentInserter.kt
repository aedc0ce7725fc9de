/*
 * Adds a new map fragment to the map container synchronously, then suspends until the map is
 * ready.
 */
package app.locations2

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.elnono.tenants.tenantname.R
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun mapFragmentInserter(fragment: LocationsFragment): GoogleMap {
    val mapFragment = SupportMapFragment()
    // Committing now attaches the fragment before getMapAsync is called.
    fragment.childFragmentManager.beginTransaction().add(R.id.locationsMap, mapFragment, "MapViewFragment").commitNowAllowingStateLoss()
    return suspendCancellableCoroutine { continuation ->
        mapFragment.getMapAsync(MapReadyCallback(continuation))
    }
}
