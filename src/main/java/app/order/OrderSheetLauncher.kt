package app.order

import app.flows.OrderMode
import app.flows.StartOrderInputDialog
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4

/**
 * Reorder to the table from the order details screen (OrderDetailsAction 0; it was branch 0 of
 * the merged OrderFlowFunction): the venue's order-to-table sheet opens for the table and check of
 * [order]. Once the sheet has started the order, the venue's ordering journey opens. The
 * subscription lives with the screen's disposables, so a result after the screen is gone is
 * dropped.
 */
class OrderSheetLauncher(
    @JvmField val location: Location,
    @JvmField val order: OrderV4,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val fragment = view as OrderDetailFragment
        val orderSheet = StartOrderInputDialog.newOrderSheet(location, OrderMode.OTT, order.deliveryLocation, order.checkId)
        orderSheet.show(fragment.parentFragmentManager, orderSheet.screenTag)
        fragment.disposables.add(
            orderSheet.resultSubject.subscribe { fragment.navigationCallback.openPreOrder(location.id, null) }
        )
        return Unit
    }
}
