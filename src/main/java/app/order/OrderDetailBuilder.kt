/*
 * Turns an order, its location, the triggering action and the item and payment lists into the
 * detail screen's state. Without an order the state is NotFound. A selectable order, as judged by
 * OrderDetailHelper, becomes ActiveOrder, and any other order becomes ArchiveOrder. Receipt
 * availability comes from the presenter's configDataManager, and display texts come from its
 * resourceManager.
 */
package app.order

import app.order.DeliveryText
import model.ActionType
import ordering.OrderOption
import app.text.NamedValue
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4
import account.support.UrlAndDateUtils as DateTimeUtils
import app.order.OrderDetailHelper
import app.order.details.ActiveOrder
import app.order.details.ArchiveOrder
import app.order.details.HasData
import app.order.details.OrderDetailState
import app.order.details.OrderDetailsItem
import java.text.DateFormat
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Assembles [OrderDetailState] values from the order, its location, the order action
 * and the two item lists.
 */
class OrderDetailBuilder(private val presenter: OrderViewModel) {

    suspend fun buildDetail(
        order: OrderV4?,
        location: Location?,
        action: Action?,
        itemList: List<OrderDetailsItem>,
        modifierList: List<OrderDetailsItem>
    ): OrderDetailState {
        // A null order returns NotFound before any location or config lookup is done.
        val orderModel = order ?: return OrderDetailState.NotFound
        val locationInfo = if (location != null) {
            HasData(
                locationName = location.title,
                imageUrl = location.mainImageUrl
            )
        } else {
            OrderDetailState.LocationInfo.NoData
        }

        val sdkHelper = presenter.configDataManager
        val selectable = OrderDetailHelper.isSelectable(orderModel, sdkHelper)
        // Receipts are never offered for PAYATPOS. For other orders, only USER_BILLED and
        // ORDER_COMPLETED actions can enable them, each through its own config flag, and a null
        // action disables them.
        val receiptVisible = when (orderModel.orderOption) {
            OrderOption.PAYATPOS -> false
            else -> when (action?.type) {
                ActionType.USER_BILLED -> sdkHelper.isReceiptUserBilledEnabled()
                ActionType.ORDER_COMPLETED -> sdkHelper.isOrderCompletedReceiptEnabled()
                else -> false
            }
        }
        val resources = presenter.resourceManager

        return if (selectable) {
            // Directions need location data and are offered only for PREORDER or TAB orders. For
            // example, a TABLE order with a known location gets no directions.
            val selectionEnabled = locationInfo is HasData &&
                    (orderModel.orderOption == OrderOption.PREORDER ||
                            orderModel.orderOption == OrderOption.TAB)
            ActiveOrder(
                orderId = orderModel.orderId,
                location = locationInfo,
                items = itemList,
                paymentItems = modifierList,
                isDirectionsAvailable = selectionEnabled,
                isSendReceiptAvailable = receiptVisible,
                titleText = DeliveryText.describe(orderModel, resources).orEmpty(),
                detailsText = DeliveryText.describeSecondary(orderModel, resources, sdkHelper).orEmpty()
            )
        } else {
            // Archived orders show their creation time in the device locale's long date and short
            // time format.
            val date = orderModel.createdAt
            GregorianCalendar().time = date
            val formattedDate = DateFormat.getDateTimeInstance(
                DateFormat.LONG, DateFormat.SHORT, Locale.getDefault()
            ).format(date)

            // The table and time-slot texts stay null when the order has no table number or slot,
            // so ArchiveOrder receives null here, while ActiveOrder's texts fall back to empty
            // strings.
            val tableNumber = orderModel.tableNumber
                ?.let { resources.getString(R.string.table_number_title, NamedValue("tableNumber", it.toString())) }

            // The slot's start and end are each formatted with formatTime(…, false) and filled
            // into time_range by name.
            val timeSlot = orderModel.timeSlot?.let { slot ->
                resources.getString(
                    R.string.time_range,
                    NamedValue("startTime", DateTimeUtils.formatTime(slot.start, false).toString()),
                    NamedValue("endTime", DateTimeUtils.formatTime(slot.end, false).toString())
                )
            }

            ArchiveOrder(
                orderId = orderModel.orderId,
                location = locationInfo,
                items = itemList,
                paymentItems = modifierList,
                isSendReceiptAvailable = receiptVisible,
                createdAtText = formattedDate,
                deliveryLocationText = tableNumber,
                timeSlotText = timeSlot
            )
        }
    }
}
