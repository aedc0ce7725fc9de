package app.viewactions

import android.app.Activity
import android.content.Intent
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import ordering.OrderOption

/**
 * R8 lambda group of actions the bill's presenter runs on its view (the bill activity); [kind]
 * picks the action.
 *  - 8: "add items" to the bill's order (BillMainResultHandler 3): opens ordering to the table at
 *    the venue [locationId] for the order [orderId]; [pin] is the tab's PIN when the tab belongs to
 *    another guest.
 */
class ViewAction(
    @JvmField val locationId: String?,
    @JvmField val orderId: String,
    @JvmField val pin: String?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        when (kind) {
            else -> {
                val activity = view as Activity
                activity.startActivity(
                    Intent(activity, PreOrderOC2Activity::class.java)
                        .putExtra("location", locationId)
                        .putExtra("mode", OrderOption.ORDER_TO_TABLE)
                        .putExtra("order_id", orderId)
                        .putExtra("pin", pin)
                )
            }
        }
        return Unit
    }
}
