package app.order

import app.bill.journey.SplittableOrderItem as BillItemRow
import app.fenrotec.BillPresenter
import app.format.OrderItemFormatter
import app.selectors.ModifierOptionSelector
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.order.OrderV4

/**
 * The split-by-item list of the bill (BillPresenter's item stream; it was branch 8 of the merged
 * OrderFlowFunction): each order becomes one row per unit of each payable top-level item, with its
 * children and modifier options folded in, who it is assigned to, whether it is paid and whether
 * the signed-in guest ([storageHelper]'s user) may select it.
 */
class SplittableItemsMapper(
    @JvmField val presenter: BillPresenter,
    @JvmField val storageHelper: PepperPreferences,
) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
            val order = it as OrderV4
            val dataHelper = presenter.dataHelper
            val currentUserId = storageHelper.getUserId()
            val items = dataHelper.payableItems(order.items)
            var result: List<Any?> = emptyList()
            // If no items are payable, the result is an empty list.
            if (!items.isEmpty()) {
                val usersById = order.users?.associateBy { user -> user.userId } ?: emptyMap()
                // Refunded payments, and payments that name no items, do not count toward paid
                // units.
                val settledPayments = order.payments?.filter { payment ->
                    !payment.refunded && !payment.itemIds.isNullOrEmpty()
                } ?: emptyList()
                // Item ids already paid for, per paying user
                val paidItemsByUser = settledPayments
                    .groupBy { payment -> payment.userId }
                    .mapValues { entry -> entry.value.flatMap { payment -> payment.itemIds ?: emptyList() }.toMutableList() }

                val rows = ArrayList<BillItemRow>()
                for (item in items) {
                    // Child items are folded into their parent's row
                    val parentLineId = item.parentLineId
                    // Rows are built only for top-level items. A child is reached through its
                    // parent's lineId.
                    if (parentLineId != null && !parentLineId.isBlank()) {
                        continue
                    }
                    val lineId = item.lineId
                    val children =
                        if (lineId != null && !lineId.isBlank()) items.filter { child -> child.parentLineId == lineId }
                        else emptyList()
                    val modifiers = item.modifiers
                    val options =
                        if (modifiers != null) OrderItemFormatter.countOptions(modifiers.mapNotNull { modifier -> modifier.options }.flatten(), ModifierOptionSelector(13))
                        else emptyList()

                    val quantity = item.quantity
                    var childrenTotal = 0.0
                    for (child in children) {
                        // This is the children's cost for one unit of the parent. With a
                        // parent quantity of 2 and a child at price 1.5 and quantity 4, each
                        // parent row adds 1.5 * 4 / 2 = 3.0.
                        childrenTotal = child.price * child.quantity / quantity + childrenTotal
                    }
                    val basePrice = item.price + childrenTotal
                    var modifiersTotal = 0.0
                    for ((count, option) in options) {
                        val unitPrice = option.price + option.additionalPrice
                        // Each option costs count * quantity * (price + additionalPrice). A
                        // count of 2, quantity 1, price 0.5 and additionalPrice 0.25 give 1.5.
                        modifiersTotal = count * (option.quantity * unitPrice) + modifiersTotal
                    }
                    // Every row of this item carries the same per-unit total, not the line
                    // total.
                    val total = basePrice + modifiersTotal
                    val userIds = item.userIds ?: emptyList()

                    // One row per unit of the item
                    for (index in 0 until quantity) {
                        val unitUserId = userIds.getOrNull(index)
                        val user = if (unitUserId != null) usersById[unitUserId] else null
                        val productId = item.id
                        val paid =
                            if (unitUserId != null) paidItemsByUser[unitUserId]?.remove(productId) ?: false
                            else false
                        val name = item.name ?: "Undefined"
                        val description =
                            if (children.isNotEmpty()) {
                                children.mapNotNull { child ->
                                    child.name?.let { childName -> OrderItemFormatter.formatQuantity(child.quantity / quantity, childName) }
                                }.joinToString()
                            } else if (options.isNotEmpty()) {
                                options.mapNotNull { (count, option) ->
                                    option.name?.let { optionName -> OrderItemFormatter.formatQuantity(count * option.quantity, optionName) }
                                }.joinToString()
                            } else null
                        val rowItemIds =
                            if (children.isEmpty()) listOf(productId)
                            else {
                                val ids = ArrayList<String>()
                                for (child in children) {
                                    // Each row lists its share of each child's ids, with the
                                    // parent id last, so paying one row covers that unit's
                                    // children as well.
                                    ids.addAll(OrderItemFormatter.repeated(child.quantity / quantity, child.id))
                                }
                                ids + productId
                            }
                        // A row can be selected only if it is unpaid and is either unassigned
                        // or assigned to the current user.
                        val selectable = !paid && (unitUserId == null || unitUserId == currentUserId)
                        rows.add(BillItemRow(name, description, user, paid, rowItemIds, total, index, selectable))
                    }
                }
                result = rows
            }
            return result
    }
}
