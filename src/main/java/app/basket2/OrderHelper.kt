/*
 * Turns a customised menu product into a basket item and back again, and derives the pre-order
 * timing and text shown for orders. toOrderItem flattens a product's selected modifier ids into an
 * OrderV4Item. findItem and matchItem walk the menu to rebuild that product with its selections
 * restored, and isSameItem compares two items by their modifier contents. mergeSubItems folds
 * child order items into their parent as an extra modifier. The pre-order helpers share
 * getPreOrderLimit and the active pre-order settings, and getPreOrderStatusText returns text only
 * after isPreOrderActive passes; the object holds no state of its own.
 */
package app.basket2

import account.support.UrlAndDateUtils.formatDateRange
import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.collections.groupByCount
import app.collections.nullIfBlank
import app.collections.nullIfEmpty
import app.collections.prefixWithCount
import app.order.createMultiProductModifier
import app.text.NamedValue
import com.dorvono.peppersdk.model.menu.ProductModifier
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.dorvono.peppersdk.model.order.OrderV4ItemModifierOption
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlin.math.abs
import menu.product.CustomisableProduct

object OrderHelper {
    /**
     * Each subscription to the returned Single runs the one PrepTimeDialogSubscriber built here,
     * which is handed the prep-time value that getMaxQuantity computes for the product.
     */
    fun buildProductSingle(
        product: CustomisableProduct,
        resourceManager: ResourceManager,
        configDataManager: ConfigDataManager,
        fragmentManager: FragmentManager
    ) =
        Single.create(PrepTimeDialogSubscriber(resourceManager, product, configDataManager, getMaxQuantity(product), fragmentManager))

    /**
     * The product screens' name for [buildProductSingle]: asks, in [fragmentManager], whether a
     * product with a longer preparation time may still be ordered; emits the answer.
     */
    fun openProduct(
        product: CustomisableProduct,
        resourceManager: ResourceManager,
        configDataManager: ConfigDataManager,
        fragmentManager: FragmentManager
    ) = buildProductSingle(product, resourceManager, configDataManager, fragmentManager)

    /**
     * Returns a prep-time padding in minutes. It takes the product's own padding if positive,
     * otherwise the largest among its modifiers' products, otherwise the largest found by
     * recursing into its sub-products, otherwise 0. For example, no own padding and modifier
     * products padded 5 and 12 give 12, and the sub-products are then not looked at.
     */
    fun getMaxQuantity(product: CustomisableProduct): Int {
        val value = product.prepTimePadding
        if (value != null && value > 0)
            return value

        // Null paddings count as 0, so a maximum of 0 or less falls through to the sub-products.
        var maxValue = product.modifiers?.flatMap { it.products ?: emptyList() }
            ?.maxByOrNull { it.prepTimePadding ?: 0 }?.prepTimePadding ?: 0
        if (maxValue > 0)
            return maxValue

        // The recursion applies the same three-step order to each sub-product, so nested groups
        // are searched to any depth.
        maxValue = product.subProducts?.map { getMaxQuantity(it) }?.maxOrNull() ?: 0
        if (maxValue > 0)
            return maxValue

        return 0
    }

    /**
     * Follows the same order as getMaxQuantity, but for an order item. It takes the item's own
     * padding if positive, else the largest padding among modifier products, else 0; modifier
     * options are not counted.
     */
    fun getItemMaxOptionValue(item: OrderV4Item): Int {
        val value = item.prepTimePadding
        if ((value ?: 0) > 0)
            return value ?: 0

        val maxValue = item.modifiers?.mapNotNull { it.products }
            ?.flatten()
            ?.maxByOrNull { it.prepTimePadding }
            ?.prepTimePadding ?: 0
        if (maxValue > 0)
            return maxValue

        return 0
    }

    /**
     * Converts the [product] with its selected modifiers into an [OrderV4Item] of the given [quantity].
     */
    fun toOrderItem(product: CustomisableProduct, quantity: Int): OrderV4Item? {
        // An unavailable product, or one without a product or category id, yields no item.
        if (!isProductAvailable(product))
            return null

        // Modifiers with nothing selected map to null and are left out. When a modifier has both
        // options and selections, the options branch wins.
        val modifiers = product.modifiers?.mapNotNull { modifier ->
            val options = modifier.options
            val title = modifier.title
            val modifierId = modifier.id
            val selected = modifier.selected
            val products = modifier.products
            // Each selected option id becomes its own entry with quantity 1, in selection order;
            // ids not found among the options are skipped.
            if (!options.isNullOrEmpty() && selected.isNotEmpty())
                createMultiProductModifier(id = modifierId, name = title, options = selected.mapNotNull { option ->
                    options.firstOrNull { it.id == option }
                }.map { option ->
                    OrderV4ItemModifierOption(
                        id = option.id,
                        cost = option.price,
                        name = option.title,
                        quantity = 1,
                        categoryId = null,
                        prepTimePadding = 0
                    )
                })
            else if (!products.isNullOrEmpty() && selected.isNotEmpty())
                // Repeated product ids are counted into one entry, so selecting the same product
                // twice gives one entry with quantity 2. Ids the modifier does not offer are
                // skipped.
                selected.groupByCount { it }.mapNotNull { (quantity, component) ->
                    products.firstOrNull { it.id == component }?.let { quantity to it }
                }.map { (quantity, component) ->
                    OrderV4ItemModifierOption(
                        id = component.id,
                        cost = component.price,
                        name = component.title,
                        quantity = quantity,
                        categoryId = component.categoryId,
                        prepTimePadding = component.prepTimePadding ?: 0
                    )
                }.let {
                    createMultiProductModifier(id = modifierId, name = title, products = it)
                }
            else
                null
        }

        // A fresh id on every call serves as both id and referenceId, so two items built from the
        // same product never share ids; isSameItem compares contents instead.
        val mergeQueueId = UUID.randomUUID().toString()
        val basketItem = OrderV4Item(
            id = mergeQueueId,
            parentReferenceId = null,
            claimedBy = null,
            note = null,
            referenceId = mergeQueueId,
            categoryId = product.categoryId,
            categoryName = product.categoryTitle,
            productId = product.productId,
            productName = if (product.groupName.isNullOrBlank()) product.title else "${product.groupName} - ${product.title}",
            cost = product.basePrice ?: 0.0,
            quantity = quantity,
            prepTimePadding = product.prepTimePadding,
            modifiers = modifiers
        )
        return basketItem
    }

    /**
     * With a time slot, the pre-order stays active until the slot end plus readyPeriodPadding
     * minutes; a slot ending 12:00 with padding 15 is active until 12:15. Without a slot, it stays
     * active while the time since creation is under getPreOrderLimit plus that padding. For
     * example, prep 10, readyPeriodEnd 30 and padding 5 give 45 minutes. A null order is never
     * active.
     */
    fun isPreOrderActive(order: OrderV4?, configDataManager: ConfigDataManager): Boolean {
        if (order == null)
            return false

        val slot = order.orderTimeSlot
        if (slot != null) {
            val maxPadding = configDataManager.activeSettings?.preOrderSettings?.readyPeriodPadding ?: 0
            return Date().before(Date(maxPadding * 60000L + slot.end.time))
        }
        val maxPreOrderReadyMins = getPreOrderLimit(configDataManager, order.prepTimePadding) +
                (configDataManager.activeSettings?.preOrderSettings?.readyPeriodPadding ?: 0)
        return System.currentTimeMillis() - order.createdAt.time < maxPreOrderReadyMins * 60000
    }

    /**
     * Both ids must be non-blank as well as isAvailable being true.
     */
    fun isProductAvailable(product: CustomisableProduct): Boolean {
        return product.productId.isNullOrBlank().not() && product.categoryId.isNullOrBlank().not() && product.isAvailable
    }

    /**
     * A product is selectable only if it is available and priced. For a product group, the
     * decision passes to the sub-product whose id equals the group's productId, and a group with
     * no such sub-product is not selectable. Otherwise every modifier's selection count must lie
     * within its minimum and maximum inclusive, so a modifier with minimum 1 and nothing selected
     * blocks selection.
     */
    fun isSelectable(product: CustomisableProduct): Boolean {
        if (!OrderHelper.isProductAvailable(product) || product.basePrice == null)
            return false
        val subProducts = product.subProducts
        if (!subProducts.isNullOrEmpty()) {
            val selectedProduct = subProducts.firstOrNull { it.productId == product.productId } ?: return false
            return isSelectable(selectedProduct)
        }
        val modifiers = product.modifiers
        if (!modifiers.isNullOrEmpty()) {
            val modifiersValid = modifiers.all {
                it.selected.size >= it.minOptionSelectionCount &&
                        it.selected.size <= it.maxOptionSelectionCount
            }
            if (!modifiersValid)
                return false
        }
        return true
    }

    /**
     * Returns top-level items only. Items with a parentReferenceId are dropped here and reappear
     * inside the parent carrying the matching referenceId, while items with neither id pass
     * through unchanged. Children whose parent is not in the list are dropped too.
     */
    fun mergeSubItems(items: List<OrderV4Item>): ArrayList<OrderV4Item> {
        val newItems = ArrayList<OrderV4Item>()
        items.forEach { item ->
            val itemId = item.referenceId
            val parentId = item.parentReferenceId
            if (!itemId.isNullOrBlank() && parentId.isNullOrBlank()) {
                // Children become one extra modifier with an empty id and no name, appended after
                // the copied modifiers. Each child's quantity is divided by the parent's using
                // integer division, turning a total into a per-parent count; a child quantity of 6
                // under a parent of 2 gives 3.
                newItems.add(item.copy(
                    modifiers = ArrayList(item.modifiers ?: ArrayList()).also { modifiers ->
                        val children = items
                            .filter { it.parentReferenceId == item.referenceId }
                            .map { child ->
                                OrderV4ItemModifierOption(
                                    id = child.productId,
                                    cost = child.cost,
                                    name = child.productName,
                                    quantity = child.quantity / item.quantity,
                                    categoryId = child.categoryId,
                                    prepTimePadding = child.prepTimePadding ?: 0
                                )
                            }
                        // Modifiers without a parentOptionId sort before those with one, and the
                        // sort is stable, so order within each group is kept.
                        modifiers.sortWith { group1, group2 ->
                            val parentId1 = group1.parentOptionId
                            val parentId2 = group2.parentOptionId
                            if (parentId1 != null)
                                if (parentId2 != null) 0 else 1
                            else if (parentId2 == null) 0 else -1
                        }
                        if (children.isNotEmpty())
                            modifiers.add(createMultiProductModifier(id = "", name = null, products = children))
                    }
                ))
                return@forEach
            }
            // Child items end here because they were already folded into their parent above.
            if (!parentId.isNullOrBlank())
                return@forEach
            newItems.add(item)
        }
        return newItems
    }

    /**
     * Searches parts and products in menu order and returns the first match. A group product is
     * matched through its available sub-products and returns the sub-product picked by
     * pickRepresentative; a plain product must be available and carry the recommended id. A null
     * or blank recommended id gives null at once.
     */
    fun findRecommendedProduct(menu: List<MenuPart>, recommendation: ProductRecommendation): CustomisableProduct? {
        val productId = recommendation.productId?.takeIf { it.isNotBlank() } ?: return null
        menu.forEach { menuPart ->
            menuPart.products.forEach { product ->
                val subProducts = product.subProducts
                if (!subProducts.isNullOrEmpty()) {
                    // Only a group's sub-products are compared here; the group's own productId is
                    // not.
                    val subProduct = subProducts.firstOrNull { it.isAvailable && it.productId == productId }
                    if (subProduct != null)
                        return pickRepresentative(subProduct.productId, subProducts)
                } else if (product.isAvailable && product.productId == productId)
                    return product
            }
        }
        return null
    }

    /**
     * The product of [menu] (the journey's list of MenuPart) that [orderItem] was ordered from, with
     * the item's options selected as in [matchItem]; empty when the menu no longer offers it.
     */
    @Suppress("UNCHECKED_CAST")
    fun findItem(menu: Any, orderItem: OrderV4Item): Maybe<CustomisableProduct> {
        // The menu must be a List of MenuPart. Its parts are flattened into one product list
        // before matching.
        val product = matchItem((menu as List<MenuPart>).flatMap { it.products }, orderItem)
        return if (product != null) Maybe.just(product) else Maybe.empty()
    }

    /**
     * The sub-product of a product group that stands for [productId] (the variant a
     * recommendation names); null when the group has no such sub-product.
     */
    fun pickRepresentative(productId: String, subProducts: List<CustomisableProduct>): CustomisableProduct? =
        subProducts.firstOrNull { it.productId == productId }

    /**
     * Match the [orderItem] to a product of [allProducts], copying the options chosen in the [orderItem]
     * into [ProductModifier.selected] if the ids match.
     */
    fun matchItem(
        allProducts: List<CustomisableProduct>,
        orderItem: OrderV4Item
    ): CustomisableProduct? {
        // The search is depth-first: a product with sub-products is never matched itself, only its
        // sub-products, and the first hit wins.
        for (item in allProducts) {
            val subProducts = item.subProducts
            if (!subProducts.isNullOrEmpty()) {
                val result = matchItem(subProducts, orderItem)
                if (result != null)
                    return result
                continue
            }

            // A product matches on productId and categoryId together, and it must be available.
            if (orderItem.productId != item.productId || orderItem.categoryId != item.categoryId || !item.isAvailable)
                continue

            val orderModifiers = orderItem.modifiers
            val itemModifiers = item.modifiers
            // An order item without modifiers returns the product with every selection cleared, so
            // earlier selections left on the menu product are not carried over.
            if (orderModifiers.isNullOrEmpty()) {
                if (itemModifiers.isNullOrEmpty())
                    return item

                return item.copy(modifiers = itemModifiers.map { modifier ->
                    modifier.copy(selected = emptyList())
                })
            }

            // Order modifiers without a matching product modifier; their choices fill product modifiers
            // that the order has no entry for.
            val customCount = orderModifiers
                .filter { itemModifiers != null && itemModifiers.none { modifier -> modifier.id == it.id } }
            // Each unmatched order entry is expanded into one slot per unit of quantity; a product
            // id with quantity 3 gives three slots. If the product has no modifiers, no slots are
            // built.
            val productSlots = customCount.flatMap { modifier ->
                modifier.products.orEmpty().flatMap { product -> List(product.quantity) { product.id } }
            }.toMutableList()
            val optionSlots = customCount.flatMap { modifier ->
                modifier.options.orEmpty().flatMap { option -> List(option.quantity) { option.id } }
            }.toMutableList()

            // Each product modifier uses the order modifier with the same id when there is one,
            // and otherwise claims leftover slots. A modifier that fails validation becomes null
            // and is left out, which then fails the final count check.
            val selectedModifiers = itemModifiers
                ?.mapNotNull { modifier ->
                    val orderModifier = orderModifiers.firstOrNull { it.id == modifier.id }
                    val selectedOptions: List<String>
                    val selectedProducts: List<String>
                    val modifiersValid: Boolean
                    // Selected ids repeat each order entry by its quantity; entries the product
                    // modifier no longer offers are skipped.
                    if (orderModifier != null) {
                        val orderOptions = orderModifier.options
                        selectedOptions = orderOptions?.mapNotNull { option ->
                            modifier.options?.firstOrNull { it.id == option.id }?.id?.let { id -> List(option.quantity) { id } }
                        }?.flatten() ?: emptyList()
                        val orderProducts = orderModifier.products
                        selectedProducts = orderProducts?.mapNotNull { product ->
                            modifier.products?.firstOrNull { it.id == product.id }?.id?.let { id -> List(product.quantity) { id } }
                        }?.flatten() ?: emptyList()
                        // Products are valid when every ordered unit was found. Options must also
                        // respect the modifier's minimum and maximum, so two ketchup units against
                        // a maximum of 1 make the modifier invalid.
                        val productsValid = orderProducts.isNullOrEmpty() ||
                                orderProducts.sumBy { it.quantity } == selectedProducts.size
                        val optionsValid = orderOptions.isNullOrEmpty() ||
                                (orderOptions.sumBy { it.quantity } == selectedOptions.size &&
                                        selectedOptions.size >= modifier.minOptionSelectionCount &&
                                        selectedOptions.size <= modifier.maxOptionSelectionCount)
                        modifiersValid = productsValid && optionsValid
                    } else {
                        // Take the leftover choices of the unmatched order modifiers.
                        val options = modifier.options
                        selectedOptions = if (!options.isNullOrEmpty()) {
                            val taken = ArrayList<String>(optionSlots.size)
                            options.forEach { option ->
                                val id = option.id
                                // Each remove takes out one slot, so all slots of an id go to the
                                // first product modifier that offers it, and no slot is used
                                // twice.
                                while (optionSlots.remove(id))
                                    taken.add(id)
                            }
                            taken
                        } else
                            emptyList()
                        val products = modifier.products
                        selectedProducts = if (!products.isNullOrEmpty()) {
                            val taken = ArrayList<String>(productSlots.size)
                            products.forEach { product ->
                                val id = product.id
                                while (productSlots.remove(id))
                                    taken.add(id)
                            }
                            taken
                        } else
                            emptyList()
                        modifiersValid = true
                    }

                    // When any option was selected, product selections are ignored, and the list
                    // is capped at maxOptionSelectionCount.
                    val newSelectedModifiers = (selectedOptions.nullIfEmpty() ?: selectedProducts)
                        .take(modifier.maxOptionSelectionCount)
                    if (modifiersValid)
                        modifier.copy(selected = newSelectedModifiers)
                    else
                        null
                }
                ?: emptyList()
            // Every ordered unit must land in some selection. Ketchup with quantity 2 against a
            // modifier allowing 3 selects two, so 2 equals 2 and the copy is returned. With a
            // maximum of 1 the modifier is dropped, so 2 meets 0 and the result is null.
            val totalOrderModifierCount = orderModifiers.sumBy { (it.products?.sumBy { it.quantity } ?: 0) + (it.options?.sumBy { it.quantity } ?: 0) }
            val totalSelectedModifierCount = selectedModifiers.sumBy { it.selected.size }
            // The first product that passes the id checks decides the result, and a count mismatch
            // returns null without trying later products.
            return if (totalOrderModifierCount == totalSelectedModifierCount)
                item.copy(modifiers = selectedModifiers)
            else
                null
        }
        return null
    }

    /**
     * @return `true` if [first] is the exact same as [second], otherwise `false`
     */
    fun isSameItem(first: OrderV4Item?, second: OrderV4Item?): Boolean {
        // Two nulls count as the same through identity. Item quantity, note and cost are never
        // compared.
        if (first === second)
            return true

        if (first == null || second == null || first.categoryId != second.categoryId || first.productId != second.productId)
            return false

        val firstModifiers = first.modifiers
        val secondModifiers = second.modifiers
        // List equality short-cuts the flattening below, and a null list matches only another null
        // list.
        if (firstModifiers == secondModifiers)
            return true
        if (firstModifiers == null || secondModifiers == null)
            return false

        // Checks that every entry of theList has an entry in destinationList with equal id,
        // categoryId and quantity; names and costs are ignored.
        fun containsAllOptions(destinationList: ArrayList<OrderV4ItemModifierOption>, theList: ArrayList<OrderV4ItemModifierOption>): Boolean {
            theList.forEach { option ->
                if (!destinationList.any { it.id == option.id && it.categoryId == option.categoryId && it.quantity == option.quantity })
                    return false
            }
            return true
        }

        // Options of all modifiers are pooled, so which modifier holds an option does not matter.
        // The sizes must agree and each side must contain the other.
        val theFirstOptions = ArrayList<OrderV4ItemModifierOption>()
        firstModifiers.forEach {
            if (it.options != null)
                theFirstOptions.addAll(it.options!!)
        }
        val theSecondOptions = ArrayList<OrderV4ItemModifierOption>()
        secondModifiers.forEach {
            if (it.options != null)
                theSecondOptions.addAll(it.options!!)
        }
        if (theFirstOptions.size != theSecondOptions.size ||
            !containsAllOptions(theFirstOptions, theSecondOptions) ||
            !containsAllOptions(theSecondOptions, theFirstOptions)
        )
            return false

        // Products are compared the same way in a pool of their own, so an option never matches a
        // product.
        val theFirstProducts = ArrayList<OrderV4ItemModifierOption>()
        firstModifiers.forEach {
            if (it.products != null)
                theFirstProducts.addAll(it.products!!)
        }
        val theSecondProducts = ArrayList<OrderV4ItemModifierOption>()
        secondModifiers.forEach {
            if (it.products != null)
                theSecondProducts.addAll(it.products!!)
        }
        if (theFirstProducts.size != theSecondProducts.size ||
            !containsAllOptions(theFirstProducts, theSecondProducts) ||
            !containsAllOptions(theSecondProducts, theFirstProducts)
        )
            return false

        return true
    }

    /**
     * TimeSlot.first shows the pre-order window text and TimeSlot.second a fixed string. Any other
     * slot shows its start-to-end range, and null gives an empty string.
     */
    fun getSlotTimeText(slot: TimeSlot?, resourceManager: ResourceManager, configDataManager: ConfigDataManager, orderPrepTimeMinutes: Int): String {
        return if (slot == TimeSlot.first)
            getPreOrderWindowText(resourceManager, configDataManager, orderPrepTimeMinutes)
        else if (slot == TimeSlot.second)
            resourceManager.getString(R.string.pre_order_asap)
        else if (slot != null)
            formatTimeRange(Date(slot.start.timeInMillis), Date(slot.end.timeInMillis), resourceManager)
        else
            ""
    }

    /**
     * The window runs from readyPeriodStart plus prep time to getPreOrderLimit. Prep 5, start 10
     * and end 30 give a window of 15 to 35 minutes, and missing settings count as 0.
     */
    fun getPreOrderWindowText(resources: Resources, configDataManager: ConfigDataManager, orderPrepTimeMinutes: Int): String {
        val preOrderStart = configDataManager.activeSettings?.preOrderSettings?.readyPeriodStart ?: 0
        val preOrderEnd = getPreOrderLimit(configDataManager, orderPrepTimeMinutes)
        return resources.getString(R.string.pre_order_pickup_window, NamedValue("from", (preOrderStart + orderPrepTimeMinutes).toString()),
            NamedValue("to", preOrderEnd.toString()))
    }

    /**
     * Returns null once the pre-order is no longer active. A slot order shows its time range;
     * otherwise whole minutes are counted from creation.
     */
    fun getPreOrderStatusText(order: OrderV4, resources: Resources, configDataManager: ConfigDataManager, use24Hour: Boolean): String? {
        if (!isPreOrderActive(order, configDataManager))
            return null
        val slot = order.orderTimeSlot
        if (slot != null) {
            return formatTimeRange(slot.start, slot.end, resources, use24Hour)
        } else {
            val createdMinutesAgo = abs((System.currentTimeMillis() - order.createdAt.time) / (60 * 1000))
            val preOrderStart = configDataManager.activeSettings?.preOrderSettings?.readyPeriodStart ?: 0
            val prepTimeMinutes = order.prepTimePadding
            val preOrderEnd = getPreOrderLimit(configDataManager, prepTimeMinutes)
            val minutesUntilEarliestPickup = (preOrderStart + prepTimeMinutes - createdMinutesAgo).toInt()
            val minutesUntilLatestPickup = (preOrderEnd - createdMinutesAgo).toInt()
            val orderNumber = order.orderId
            // Expired is checked before starts-soon. With start 10, end 30 and prep 5, an order
            // created 2 minutes ago reads 13 to 33, and one created 20 minutes ago gets the
            // starts-soon text (earliest -5, latest 15). Because isPreOrderActive keeps an order
            // until the limit plus readyPeriodPadding, the expired text appears only within that
            // padding.
            return when {
                minutesUntilLatestPickup <= 0 -> resources.getString(R.string.pre_order_status_expired, NamedValue("orderNumber", orderNumber))
                minutesUntilEarliestPickup <= 0 -> resources.getString(R.string.pre_order_status_reflow_starts_soon, NamedValue("orderNumber", orderNumber))
                else -> resources.getString(R.string.pre_order_status_available_in_between, NamedValue("from", minutesUntilEarliestPickup.toString()),
                    NamedValue("to", minutesUntilLatestPickup.toString()), NamedValue("orderNumber", orderNumber))
        }
        }
    }

    /**
     * Gives the minutes after creation by which pickup should end: prep time plus readyPeriodEnd,
     * with missing settings counting as 0.
     */
    fun getPreOrderLimit(configDataManager: ConfigDataManager, prepTimeMinutes: Int) = prepTimeMinutes + (configDataManager.activeSettings?.preOrderSettings?.readyPeriodEnd ?: 0)

    /**
     * Builds at most two lines. The first lists options grouped per modifier with repeats counted;
     * the second lists all modifier products, each prefixed with its own quantity. Blank lines are
     * removed, an item with no modifiers gives an empty string, and a null item gives null.
     */
    fun describeModifiers(item: OrderV4Item?) = if (item != null)
        listOfNotNull(
            item.modifiers?.filter { !it.options.isNullOrEmpty() }?.map { modifier ->
                modifier.options?.groupByCount { it.id }?.mapNotNull { (count, option) ->
                    option.name?.let { prefixWithCount(count, it) }
                }?.joinToString()
            }?.joinToString(", "),
            item.modifiers?.let {
                // Products are not grouped, so a product listed twice appears twice, each with its
                // stored quantity.
                it.asSequence()
                    .flatMap { it.products?.asSequence() ?: emptySequence() }
                    .mapNotNull { product -> product.name?.let { name -> product.quantity to name } }
                    .map { (quantity, name) -> prefixWithCount(quantity, name) }
                    .joinToString(", ")
            }
        )
            .filter(String::isNotBlank)
            .joinToString("\n")
    else
        null

    /**
     * Resolves the selected ids against the modifier's options and against its products, dropping
     * ids found in neither, and counts repeated ids. When both parts have entries they join as
     * "options, products"; when neither has anything the result is empty.
     */
    fun describeModifier(modifier: ProductModifier): String {
        val selectedOptions = modifier.selected.mapNotNull { option ->
            modifier.options?.firstOrNull { it.id == option }
        }.groupByCount { it.id }.joinToString { (count, option) ->
            prefixWithCount(count, option.title!!)
        }.nullIfBlank()
        // Products without a title are skipped rather than shown.
        val selectedProducts = modifier.selected.mapNotNull { product ->
            modifier.products?.firstOrNull { it.id == product }
        }.groupByCount { it.id }.mapNotNull { (count, product) ->
            product.title?.let { prefixWithCount(count, it) }
        }.joinToString().nullIfBlank()
        val description = if (selectedOptions != null && selectedProducts != null)
            "$selectedOptions, $selectedProducts"
        else
            selectedOptions ?: selectedProducts.orEmpty()
        return description
    }

    /**
     * When use24Hour is true, the text is the start day's label followed by the time range from
     * formatDateRange; when false, only the time range is returned. Only the start date's day is
     * ever shown.
     */
    fun formatTimeRange(startTime: Date, endTime: Date, resources: Resources, use24Hour: Boolean = true): String {
        val includeDate = use24Hour

        val startCal = Calendar.getInstance().apply {
            time = startTime
        }
        val dateText = startCal.formatDayLabel(
            resources = resources, includeCommaBeforeYear = false
        )
        val timeText = formatDateRange(startTime, endTime)
        return if (includeDate)
            "$dateText $timeText"
        else if (!includeDate)
            timeText
        else
            ""
    }
}
