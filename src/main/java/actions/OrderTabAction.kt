/*
 * Runs on the view to act on an obtained order. Kind 1 reports that the user already has a tab for
 * the order id. Every other kind, including the 0 and 2 passed by StartTabCallback, opens that tab
 * and then sets obtainedOrder.
 */
package actions

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment
import com.dorvono.peppersdk.model.order.OrderV4

/** Opens the tab of [order], or reports that the user already has one when [kind] is 1. */
class OrderTabAction(
    private val order: OrderV4,
    private val kind: Int,
) : (OpenOrDranoLioView) -> Unit {

    override fun invoke(
        view: OpenOrDranoLioView,
    ) {
        when (kind) {
            1 -> {
                (view as OpenOrDranoLioFragment).handleStartTabError(
                    OpenOrDranoLioContract.StartTabError.UserHasTabError(
                        order.orderId
                    )
                )
            }
            else -> {
                with(view as OpenOrDranoLioFragment) {
                    navigationCallback.openTab(order.orderId)
                    obtainedOrder = true
                }
            }
        }
    }
}
