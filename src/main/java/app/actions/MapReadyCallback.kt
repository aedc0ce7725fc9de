/*
 * Runs when the map becomes ready: it stores the map on the MapView, starts the setup coroutine
 * and passes callbacks queued earlier to MarkerListCoroutine.
 */
package app.actions

import app.maps.MapCallback
import app.maps.MapWrapper
import com.elnono.tenants.tenantname.ui.customViews.v4.MapView
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class MapReadyCallback(val mapView: MapView) : MapCallback {

    override fun onMapReady(map: MapWrapper) {
        if ("MapView".isBlank()) {
            timber.log.Timber.d("onMapReady")
        } else {
            val logger = timber.log.Timber.Forest
            logger.tag("MapView")
            logger.d("onMapReady")
        }

        synchronized(MapView::class.java) {
            mapView.map = map
            mapView.scope.launch(block = MapViewSetupCoroutine(map, mapView, null) as suspend CoroutineScope.() -> Unit)

            // Hand the callbacks queued before the map was ready over once
            val callbacks = mapView.pendingCallbacks.toList()

            // The copy is taken first, so the coroutine still gets the queued callbacks while the
            // shared list is emptied here. A later ready event then finds only callbacks queued
            // since.
            mapView.pendingCallbacks.clear()

            mapView.scope.launch(block = MarkerListCoroutine(callbacks, map, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
