package preorder

import com.dorvono.peppersdk.model.locations.Location
import java.util.Date
import ordering.OrderOption

/**
 * What the pre-order journey's menu is loaded for (GET `menu`): the location, the ordering mode,
 * the date the order is for and the location's zone. [forceTable] asks for the table menu
 * whatever the mode, as an order going to a table does.
 */
class OrderContext(
    val location: Location,
    val orderOption: OrderOption,
    val date: Date,
    /** The zone query of the menu, or null for the location's default menu. */
    val zone: String?,
    val forceTable: Boolean
) {
    /** The menu request's name for [orderOption]. */
    val scenario: OrderOption get() = orderOption

    /** The menu request's name for [zone] (sent after the date). */
    val time: String? get() = zone
}

/** The menu load's name for [OrderContext]. */
typealias MenuRequest = OrderContext
