package app.order

import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4

/**
 * R8 lambda group of the order details screen's actions on its venue (OrderActionCallback 2 and
 * the reorder branch), dispatched through [OrderViewModel.dispatch]: the input is the attached
 * screen, an [OrderDetailFragment]; [kind] picks the action.
 *  - 0: reorder an order to table (ORDER_TO_TABLE or TABLE): the venue's order sheet for the table
 *    of [order], as OrderSheetLauncher opens it.
 *  - 1: reorder a pre-order or a tab: the venue's ordering journey opens.
 *  - 2: the venue in the maps app.
 */
class OrderDetailsAction(
    @JvmField val location: Location,
    @JvmField val kind: Int,
    @JvmField val order: OrderV4? = null,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val fragment = view as OrderDetailFragment
        when (kind) {
            0 -> OrderSheetLauncher(location, order!!).invoke(fragment)
            1 -> fragment.navigationCallback.openPreOrder(location.id, null)
            else -> fragment.navigationHelper?.openInMaps(location)
        }
        return Unit
    }
}
