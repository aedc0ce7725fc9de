/*
 * Extends the Google Maps view so that map work can be requested before the map exists, and so
 * that it reacts to location events. getMapAsync2 runs a callback at once through the main-thread
 * scope when map is already set. Otherwise it queues the callback in pendingCallbacks and asks
 * Google Maps for the map again. While attached to a window with a nearbyLocationsManager
 * assigned, the view is registered on that EventBus. Its two subscriber methods turn
 * nearby-location lists and user-location updates into marker and location callbacks through
 * getMapAsync2. Touch handling keeps an enclosing parent from taking over a gesture that starts on
 * the map.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4

import org.greenrobot.eventbus.Subscribe as EventSubscriber
import app.actions.MapLocationCallback
import app.actions.MapReadyCallback
import app.actions.RxCallbackAdapter
import app.location.LocationWrapper
import app.location.LocationsEvent as NearbyLocationsEvent
import org.greenrobot.eventbus.EventBus as NearbyLocationsManager
import timber.log.Timber
import app.locations.LocationMarkersCallback as MapMarkerCallback

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.findViewTreeLifecycleOwner

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

import java.util.HashMap
import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MapView(context: Context, attributeSet: AttributeSet?) :
    com.google.android.gms.maps.MapView(context, attributeSet) {
    var map: GoogleMap? = null

    var nearbyLocationsManager: NearbyLocationsManager? = null

    var attached = false
    var mapClickListener: View.OnClickListener? = null

    /**
     * Main.immediate runs a launched block without re-posting when the caller is already on the
     * main thread. The SupervisorJob keeps one failing callback from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.Main.immediate.limitedParallelism(1) + SupervisorJob())

    /**
     * When false, touches pass through without blocking the parent from intercepting them.
     */
    var interceptTouch = true

    /**
     * Guarded by a lock on the MapView class object, which every instance shares.
     */
    val pendingCallbacks = LinkedList<OnMapReadyCallback>()
    val lookupMap: HashMap<Any, Any>

    init {
        // If the view is already attached, the binder's observer joins the view-tree lifecycle
        // owner right away; otherwise the binder waits for the attach-state callback.
        val lifecycleBinder = ViewLifecycleBinder(
            this,
            MapLifecycleCallback(this, 0),
            MapLifecycleCallback(this, 1),
            MapLifecycleCallback(this, 2),
            MapLifecycleCallback(this, 3),
            MapLifecycleCallback(this, 4),
            MapLifecycleCallback(this, 5)
        )
        lookupMap = HashMap<Any, Any>()
        val viewReference = lifecycleBinder.viewReference
        val view = viewReference.get()
        if (view != null) {
            if (view.isAttachedToWindow) {
                val attachedView = viewReference.get()
                val owner = attachedView?.findViewTreeLifecycleOwner()
                owner?.lifecycle?.addObserver(lifecycleBinder.observer)
            } else {
                view.addOnAttachStateChangeListener(lifecycleBinder)
            }
        }
    }

    val callbackAdapter = RxCallbackAdapter(15, this)

    fun getMapAsync2(callback: OnMapReadyCallback) {
        if ("MapView".isBlank()) {
            Timber.d("getMapAsync() called")
        } else {
            val tree = Timber.Forest
            tree.tag("MapView")
            tree.d("getMapAsync() called")
        }
        // A local copy of map is captured so the launched block uses the same instance that was
        // checked here.
        val googleMap = map
        if (googleMap != null) {
            scope.launch { callback.onMapReady(googleMap) }
            return
        }
        // Every call made while map is null queues its callback and issues another getMapAsync
        // request.
        synchronized(MapView::class.java) { pendingCallbacks.add(callback) }
        val readyCallback = MapReadyCallback(this)
        getMapAsync(readyCallback)
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (interceptTouch) {
            // Holding the parent off from ACTION_DOWN until ACTION_UP lets drags pan the map
            // instead of scrolling the container.
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Disallow the parent to intercept touch events.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    // Allow the parent to intercept touch events.
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registration needs a manager to be set before attach. The attached flag records that
        // registration happened, so detach unregisters only a registered view.
        nearbyLocationsManager?.let {
            attached = true
            it.register(this@MapView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (attached) {
            nearbyLocationsManager?.let {
                attached = false
                it.unregister(this@MapView)
            }
        }
    }

    @EventSubscriber
    fun onNearbyLocationsUpdatedEvent(event: NearbyLocationsEvent) {
        if ("MapView".isBlank()) {
            Timber.d("onNearbyLocationsUpdatedEvent")
        } else {
            val tree = Timber.Forest
            tree.tag("MapView")
            tree.d("onNearbyLocationsUpdatedEvent")
        }
        // A null list is treated as empty, and an empty list ends the handler without touching the
        // map.
        val locations = event.locations ?: emptyList()
        val message = "onDataReady() called with: locations = " + locations.size
        if ("MapView".isBlank()) {
            Timber.d(message)
        } else {
            val tree = Timber.Forest
            tree.tag("MapView")
            tree.d(message)
        }

        if (locations.isEmpty()) {
            return
        }
        getMapAsync2(
            MapMarkerCallback(1, locations, this@MapView)
        )
    }

    @EventSubscriber
    fun onUserLocationUpdatedEvent(event: LocationWrapper) {
        if ("MapView".isBlank()) {
            Timber.d("onUserLocationUpdatedEvent")
        } else {
            val tree = Timber.Forest
            tree.tag("MapView")
            tree.d("onUserLocationUpdatedEvent")
        }
        val location: Location? = event.location
        val message = "onUserLocationReady() called with: hasLocation = " + (location != null)
        if ("MapView".isBlank()) {
            Timber.d(message)
        } else {
            val tree = Timber.Forest
            tree.tag("MapView")
            tree.d(message)
        }

        // Updates without a location are only logged.
        if (location == null) {
            return
        }
        val latitude = location.latitude
        val longitude = location.longitude
        getMapAsync2(
            MapLocationCallback(this@MapView, latitude, longitude)
        )
    }

    companion object {
        const val zero = 0
    }

    fun setOnMapClickListener(onClickListener: View.OnClickListener?) {
        // Only stores the listener; FlowLayout passes its map click action here.
        this.mapClickListener = onClickListener

    }
}
