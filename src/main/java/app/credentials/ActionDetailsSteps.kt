package app.credentials

import account.support.UrlAndDateUtils
import app.common.OptionalValue
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.locations.Location
import model.ActionType

/**
 * The steps of the action details screen's streams (the app's roles of the R8-merged
 * MultiFunction's kinds 8 to 10 and 12 to 14).
 */

/** The venue's address for the title (kind 8); a missing venue or address gives an empty value. */
class VenueAddressStep : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val location = (o as OptionalValue<*>).value as Location?
        return OptionalValue(location?.address?.fullAddress)
    }
}

/** A failed title lookup falls back to an empty value (kind 9). */
class EmptyTitleStep : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = OptionalValue(null)
}

/** The id of the venue the action happened at, the key of the title lookup (kind 10). */
class ActionVenueIdStep : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = OptionalValue((o as Action).context?.location?.id)
}

/** Whether the action shows an amount: a top-up or a purchase (kind 12). */
class ActionHasAmountStep : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val type = (o as Action).type
        return type == ActionType.TYPE_TOPUP || type == ActionType.TYPE_PURCHASE
    }
}

/** Whether the action shows a date: a purchase or a completed order (kind 13). */
class ActionHasDateStep : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val type = (o as Action).type
        return type == ActionType.TYPE_PURCHASE || type == ActionType.TYPE_ORDER_COMPLETED
    }
}

/** The action's day and time joined, e.g. "Monday" and "10:30" give "Monday at 10:30" (kind 14). */
class ActionDayTimeStep : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val date = (o as Action).timestamp.date
        val day = UrlAndDateUtils.formatDate(date, true)
        val time = UrlAndDateUtils.formatTime(date, true)
        return day.toString() + " at " + time
    }
}
