package navigation

import app.flows.OrderMode
import app.flows.StartOrderInputDialog
import app.ordering.OrderSuccess
import com.dorvono.peppersdk.model.locations.Location
import com.elnono.tenants.tenantname.R

/**
 * R8 lambda group of a venue's ordering buttons on the location details screen (LocationBinder,
 * for a signed-in guest; the button types TABLE_ORDER, PAY_AT_TABLE and TABS): each starts its
 * journey at [location].
 *
 * kind 0: an order to the table: the start-order sheet in OTT mode, as the home screen's table
 * order opens it (OrderCoordinator's ActionHandler kind 1).
 * kind 1: paying at the table: the same sheet in PAT mode (ActionHandler kind 5).
 * kind 2: a tab at the venue (AppNavigator.openStartTab).
 *
 * A placed order opens its bill on an emptied back stack; a failure is shown in an error dialog
 * (ActionHandler kinds 6 and 7).
 */
class OpenLocationAction(
    @JvmField val navigator: AppNavigator,
    @JvmField val location: Location,
    @JvmField val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> openOrderSheet(OrderMode.OTT)
            1 -> openOrderSheet(OrderMode.PAT)
            2 -> navigator.openStartTab(location.id)
        }
    }

    private fun openOrderSheet(mode: OrderMode) {
        val sheet = StartOrderInputDialog.newOrderSheet(location, mode, null, null)
        sheet.show(navigator.host.fragmentManager, sheet.screenTag)
        sheet.resultSubject.subscribe(
            { result ->
                if (result is OrderSuccess) {
                    navigator.popAllFragments()
                    navigator.openBillForOrder(result.order)
                }
            },
            { error ->
                val activity = navigator.activity
                activity.showErrorDialog(error.message ?: activity.getString(R.string.error_generic))
            },
        )
    }
}
