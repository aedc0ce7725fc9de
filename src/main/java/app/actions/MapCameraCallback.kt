/*
 * Map-ready callback that moves the camera straight to latLng at the given zoom, for callers that
 * know the target before the map exists.
 */
package app.actions

import com.google.android.gms.maps.CameraUpdateFactory
import app.maps.MapCallback
import app.maps.MapWrapper
import com.google.android.gms.maps.model.LatLng

class MapCameraCallback(
    val latLng: LatLng,
    val zoom: Float
) : MapCallback {
    override fun onMapReady(map: MapWrapper) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }
}
