/*
 * Dispatches on mode to bodies using the captured location: turning a Boolean confirmation into a
 * Single, opening details or maps from an order detail screen, and filtering orders to this
 * location's id.
 */
package app.flows

import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Single
import app.order.OrderDetailFragment

/**
 * Several lambda bodies sharing one captured [location]; [mode] selects which one runs.
 */
class LocationHandler(@JvmField val location: Location, @JvmField val mode: Int) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? = when (mode) {
        // True emits the location, and false fails the Single with UserCanceled.
        0 -> if (input as Boolean) Single.just(location)
             else Single.error<Location>(StartOrderInputDialogPresenter.OrderStartException.UserCanceled())
        // Details receive only the location id, while maps receive the whole Location.
        1 -> { (input as OrderDetailFragment).navigator.openLocationDetails(location.id); Unit }
        2 -> { (input as OrderDetailFragment).navigationHelper!!.openInMaps(location); Unit }
        else -> (input as List<OrderV4>)
            .filter { it.locationId == location.id }
    }
}
