package app.credential.secondary

import android.os.Bundle
import app.history.HistoryFragment
import app.order.OrderDetailFragment
import menu.product.ActionSummary

/**
 * Opens an order of the history list (the app's role of the R8-merged LambdaDispatcher's
 * kind 12): the order details screen for [orderId], with the history entry's action, pushed on
 * the back stack.
 */
class OrderDetailOpener(
    @JvmField val orderId: String,
    @JvmField val summary: ActionSummary,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val historyFragment = view as HistoryFragment
        val orderDetail = OrderDetailFragment()
        val bundle = Bundle()
        bundle.putString("ARG_ORDER_ID", orderId)
        bundle.putSerializable("ARG_ORDER_ACTION", summary.action)
        orderDetail.arguments = bundle
        historyFragment.navigator.fragmentNavigator.push(orderDetail, true)
        return Unit
    }
}
