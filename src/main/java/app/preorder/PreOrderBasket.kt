package app.preorder

import app.nonce.UuidNonceProvider
import ordering.OrderOption
import com.dorvono.peppersdk.model.order.OrderRequestItem
import com.dorvono.peppersdk.model.order.OrderV4Item
import java.util.Date

/**
 * Open for subclassing. Every field except items, nonce and originalLocalBasket may be null.
 */
open class PreOrderBasket(
    val orderType: OrderOption?,
    val locationId: String?,
    val items: List<OrderRequestItem>,
    val note: String?,
    val reference: String?,
    val slotStart: Date?,
    val slotEnd: Date?,
    val nonce: UuidNonceProvider,
    val originalLocalBasket: List<*>
) {
    // The basket calculation, the order request and the send-to-table request read the same
    // basket under their own names.

    /** The location the order is for. */
    val storeId: String? get() = locationId

    /** The order notes, joined with "; ", or null for none. */
    val notes: String? get() = note

    /** Where the order goes (table or delivery location), sent as the calculation's delivery location. */
    val details: String? get() = reference

    /** The order request's name for [reference]. */
    val customerId: String? get() = reference

    /** The basket lines as the app holds them; an order-to-table basket shows them as they are. */
    @Suppress("UNCHECKED_CAST")
    val presetItems: List<OrderV4Item> get() = originalLocalBasket as List<OrderV4Item>

    /** The calculation cache's name for [items]: the lines a calculation was made for. */
    val slots: List<OrderRequestItem> get() = items

    /** The calculation cache's name for [slotStart]. */
    val startDate: Date? get() = slotStart

    /** The calculation cache's name for [slotEnd]. */
    val endDate: Date? get() = slotEnd
}
