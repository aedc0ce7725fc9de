/*
 * Card showing the first nearby location's title and distance, updated from location events on an
 * event bus. bind must run after inflation, because it writes placeholders into the ticker views.
 * It must also run before the view is attached, because attaching registers with the bus that bind
 * stores. Registration follows attach and detach, and a flag keeps the two paired.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4

import org.greenrobot.eventbus.Subscribe as OnEvent


import app.analytics.ConfigDataManager
import org.greenrobot.eventbus.EventBus as AppEventBus
import app.location.LocationsEvent as NearbyLocationsEvent

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.google.android.material.card.MaterialCardView
import com.elnono.tenants.tenantname.R
import com.robinhood.ticker.TickerView
import com.dorvono.peppersdk.model.locations.Location

class SimpleLocationView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    lateinit var labelTv: TextView
    lateinit var locationNameTv: TickerView
    lateinit var distanceTv: TickerView

    lateinit var eventBus: AppEventBus
    lateinit var configDataManager: ConfigDataManager

    /**
     * Prevents a second registration on repeated attaches and an unregister call when the view was
     * never registered.
     */
    var registered: Boolean = false

    fun bind(
        eventBus: AppEventBus,
        configDataManager: ConfigDataManager
    ) {
        this.eventBus = eventBus
        this.configDataManager = configDataManager
        setLocation(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!registered) {
            eventBus.register(this)
            registered = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (registered) {
            eventBus.unregister(this)
            registered = false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        labelTv = findViewById(R.id.simple_location_label)
        locationNameTv = findViewById(R.id.title)
        distanceTv = findViewById(R.id.distance)
        "-abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".let {
            locationNameTv.setCharacterLists(it)
            distanceTv.setCharacterLists(it)
        }
    }

    /**
     * Routes to the card background colour instead of replacing the view's background.
     */
    override fun setBackgroundColor(color: Int) {
        setCardBackgroundColor(color)
    }

    fun setTextColor(color: Int) {
        labelTv.setTextColor(color)
        locationNameTv.setTextColor(color)
        distanceTv.setTextColor(color)
    }

    private fun setLocation(location: Location?) {
        if (location == null) {
            locationNameTv.text = "--------"
            distanceTv.text = "--.-"
        } else {
            locationNameTv.text = location.title
            // A null distance shows the "--.-" placeholder; otherwise the string is parsed as a
            // number and then formatted using the config.
            val distance: String = location.distance
                ?.toDouble()
                ?.formatDistance(configDataManager)
                ?: "--.-"
            distanceTv.text = distance
        }
    }

    @OnEvent
    fun onNearbyLocationsUpdated(event: NearbyLocationsEvent) {
        val locations: List<Location>? = event.locations
        // A null or empty list leaves the current display unchanged; only the first entry is
        // shown.
        if (!locations.isNullOrEmpty()) {
            setLocation(locations[0])
        }
    }
}
