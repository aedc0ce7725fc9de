/*
 * Once the map is ready, turns on the my-location layer if fine location is granted, then centres
 * on the given coordinates at zoom 12.
 */
package app.actions

import com.google.android.gms.maps.CameraUpdateFactory
import app.maps.MapCallback
import app.maps.MapWrapper
import com.google.android.gms.maps.model.LatLng
import com.elnono.tenants.tenantname.ui.customViews.v4.MapView

class MapLocationCallback(
    val view: MapView,
    val latitude: Double,
    val longitude: Double
) : MapCallback {
    override fun onMapReady(mapWrapper: MapWrapper) {
        // 0 is PackageManager.PERMISSION_GRANTED. Without the grant the camera still moves; only
        // the location layer stays off.
        val hasFineLocation = androidx.core.content.ContextCompat.checkSelfPermission(view.context, "android.permission.ACCESS_FINE_LOCATION") == 0
        if (hasFineLocation) {
            mapWrapper.isMyLocationEnabled = true
        }
        mapWrapper.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 12f))
    }
}
