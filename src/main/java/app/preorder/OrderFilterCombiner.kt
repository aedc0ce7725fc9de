/*
 * Builds up to capacity recent-order entries from past orders that can still be reordered from the
 * currently filtered menu. The menu is first narrowed by the selected filters and flattened into
 * one product list. Each order is kept only if every item matches a product, and its top-level
 * items are rebuilt as RecentOrderItems, with child items folded into the parent's modifier
 * options. Orders are processed in the given sequence, and the scan stops once capacity entries
 * are collected.
 */
package app.preorder

import app.basket2.HierarchicalMenuPart
import app.basket2.MenuFilters
import app.basket2.OrderHelper
import app.basket2.RecentOrder
import app.basket2.RecentOrderItem
import com.dorvono.peppersdk.model.order.OrderV4
import menu.product.CustomisableProduct

class OrderFilterCombiner(private val capacity: Int) : (List<*>, List<*>, List<*>) -> List<*> {

    override fun invoke(
        visibleMenu: List<*>,
        selectedFilters: List<*>,
        orders: List<*>
    ): List<*> {
        val filtered = (visibleMenu as List<HierarchicalMenuPart>).mapNotNull { part ->
            val filteredParts = MenuFilters.filterMenu(part.menuParts, selectedFilters)
            // A part is kept as is when no sub-part was filtered out, dropped when none survive,
            // and otherwise copied with the surviving sub-parts.
            if (filteredParts.size == part.menuParts.size) part
            else if (filteredParts.isEmpty()) null
            else part.copy(menuParts = filteredParts)
        }
        val recentOrders = ArrayList<RecentOrder>(capacity)
        val allProducts = ArrayList<CustomisableProduct>()
        filtered.forEach { part ->
            val flat = ArrayList<CustomisableProduct>()
            part.menuParts.forEach {
                flat.addAll(it.products)
            }
            allProducts.addAll(flat)
        }
        orderLoop@ for (order in orders as List<OrderV4>) {
            val items = order.items
            if (items.isNullOrEmpty()) {
                continue
            }
            val matchedItems = items.mapNotNull { item ->
                val product = OrderHelper.matchItem(allProducts, item)
                if (product != null) {
                    item to product
                } else {
                    null
                }
            }
            // Skip orders containing items that are no longer on the visible menu
            if (matchedItems.size != items.size) {
                continue
            }
            val recentOrderItems = ArrayList<RecentOrderItem>()

            for ((item, product) in matchedItems) {
                val referenceId = item.referenceId
                val parentReferenceId = item.parentReferenceId
                val amount = item.quantity
                // Only items without a parent become entries; an item with a referenceId may have
                // children, and child items are consumed through their parent rather than added on
                // their own.
                if (referenceId != null && !referenceId.isBlank() && (parentReferenceId == null || parentReferenceId.isBlank())) {
                    // Modifier items refer to their parent item; quantities are per parent unit
                    val modifiersAmount = matchedItems.filter {
                        it.first.parentReferenceId == item.referenceId
                    }.map {
                        // Integer division: a child quantity of 4 under a parent quantity of 2
                        // gives 2 per unit, 3 under 2 gives 1, and a parent quantity of 0 with
                        // children throws ArithmeticException.
                        it.second.id to (it.first.quantity / amount)
                    }

                    var acc = 0
                    val modifierLists = product.modifiers?.mapNotNull { modifier ->
                        if (!modifier.products.isNullOrEmpty()) {
                            val modifierList = ArrayList<String>()
                            var amountLeft = modifier.maxOptionSelectionCount
                            modifiersAmount.forEach { (id, amount) ->
                                if (amountLeft <= 0) {
                                    return@forEach
                                }
                                val foundProduct = modifier.products?.find {
                                    it.id == id
                                }
                                if (foundProduct != null) {
                                    // Example: with maxOptionSelectionCount 2 and an entry (A, 3),
                                    // A is added twice, acc grows by 2, and amountLeft goes to -1
                                    // and is clamped to 0, so later entries add nothing to this
                                    // group.
                                    val usableAmount = if (amount > amountLeft) amountLeft else amount
                                    repeat(usableAmount) {
                                        modifierList.add(id)
                                        acc++
                                    }
                                    amountLeft -= amount
                                    if (amountLeft < 0) {
                                        amountLeft = 0
                                    }
                                }
                            }
                            val selectedModifiers = modifierList.size
                            if (selectedModifiers < modifier.minOptionSelectionCount || selectedModifiers > modifier.maxOptionSelectionCount) {
                                return@mapNotNull null
                            }
                            modifier.copy(options = modifierList)
                        } else modifier
                    }
                    // A modifier group outside its min/max bounds shrinks the list. An acc below
                    // the summed per-unit amounts means some child could not be placed; in the
                    // example, acc 2 against a sum of 3 rejects the whole order. A product without
                    // modifiers passes only if its children all have a per-unit amount of 0.
                    if (modifierLists?.size != product.modifiers?.size || acc != modifiersAmount.sumBy { it.second }) {
                        continue@orderLoop
                    }
                    recentOrderItems.add(RecentOrderItem(product.copy(modifiers = modifierLists), amount))
                } else if (parentReferenceId == null || parentReferenceId.isBlank()) {
                    recentOrderItems.add(RecentOrderItem(product, amount))
                }
            }
            // An order whose items are all children yields no entry.
            if (recentOrderItems.isNotEmpty()) {
                recentOrders.add(RecentOrder(order.createdAt, recentOrderItems))
            }
            if (recentOrders.size == capacity) {
                return recentOrders
            }
        }
        return recentOrders
    }
}
