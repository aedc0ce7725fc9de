package preorder

import basket.NoteEntry
import basket.text
import app.basket2.TimeSlot
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderSession
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderRequestItem
import com.dorvono.peppersdk.model.order.OrderRequestModifier
import com.dorvono.peppersdk.model.order.OrderRequestModifierOption
import com.dorvono.peppersdk.model.order.OrderV4Item
import java.util.Date
import java.util.UUID
import app.disposal.Optional2
import ordering.OrderOption
import app.preorder.PreOrderBasket

/**
 * Builds the pre-order basket sent for calculation and ordering (it was index 1 of the merged
 * PreOrderRequestBuilder) from the location, the basket lines and the chosen slot, with [session]
 * as the ordering session and [orderOption] as the order option.
 */
class PreOrderBasketBuilder(private val session: PreOrderSession, private val orderOption: OrderOption) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val location = p1 as Location
        val basketItems = p2 as List<OrderV4Item>
        var timeSlot = (p3 as Optional2<*>).value as TimeSlot?
        // ASAP and the bare pre-order window are markers, not slots: the basket goes without a time.
        if (timeSlot == null || timeSlot == TimeSlot.NONE || timeSlot == TimeSlot.ASAP || timeSlot == TimeSlot.DEFAULT) {
            timeSlot = null
        }
        // NO_SLOTS is the only slot value that aborts the journey.
        if (timeSlot == TimeSlot.NO_SLOTS) {
            throw PreOrderUseCase.JourneyError.PreOrderNoTimeSlotsError()
        }
        val startTime = timeSlot?.let {
            Date(it.start.getTimeInMillis())
        }
        val endTime = timeSlot?.let {
            Date(it.end.getTimeInMillis())
        }
        // Modifiers that carry product options are split off into items of their own.
        val modifiedItems =
            basketItems.flatMap { item ->
                val compositeModifiers =
                    item.modifiers?.filter {
                        it.products.isNullOrEmpty().not()
                    }

                // Items without option-carrying modifiers pass through unchanged.
                if (compositeModifiers.isNullOrEmpty()) {
                    listOf(item)
                } else {
                    // A fresh reference id ties the parent item to the items split off from it.
                    val compositeItemId = UUID.randomUUID().toString()
                    // The parent keeps only the modifiers without product options.
                    val orderV4Item = item.copy(modifiers = item.modifiers?.filter { it.products.isNullOrEmpty() }, cost = item.cost, referenceId = compositeItemId)
                    val separatedItems = compositeModifiers.mapNotNull {
                            it.products
                        }
                        .flatten()
                        .map {
                            // Each option becomes its own item, and an option without a category
                            // throws. Quantity is scaled by the parent's, so option quantity 2 on
                            // an item of quantity 3 gives 6.
                            OrderV4Item(
                                UUID.randomUUID().toString(),
                                it.categoryId!!,
                                null,
                                it.id,
                                it.name,
                                null,
                                it.cost,
                                it.quantity * item.quantity,
                                null,
                                compositeItemId,
                                null,
                                null,
                                false,
                                null
                            )
                        }
                    // The parent comes first, then its split items.
                    listOf(orderV4Item) + separatedItems
                }
            }.map { orderV4Item ->
                OrderRequestItem(
                    orderV4Item.categoryId,
                    orderV4Item.productId,
                    orderV4Item.quantity,
                    orderV4Item.modifiers?.filter {
                        // Only modifiers that have options are sent, each carrying just the
                        // option ids.
                        it.options.isNullOrEmpty().not()
                    }?.map {
                        OrderRequestModifier(it.id, it.options?.map {
                            OrderRequestModifierOption(it.id)
                        })
                    },
                    orderV4Item.referenceId,
                    orderV4Item.parentReferenceId
                )
            }
        // Blank notes are dropped and the rest joined with "; "; if none remain, notes is null
        // rather than empty.
        val notes =
            (session.noteEntries.value as List<NoteEntry>?)
                ?.filter { !it.text.isNullOrBlank() }
                ?.takeIf { it.isNotEmpty() }
                ?.joinToString("; ") { it.text ?: "" }

        // The primary value wins; the secondary is used only when the primary is missing. The
        // basket gets both the split items and the original ones.
        val source = (session.primaryValue.value as Optional2<*>?)?.value as String?
            ?: (session.secondaryValue.value as Optional2<*>?)?.value as String?

        return PreOrderBasket(
            orderOption,
            location.id,
            modifiedItems,
            notes,
            source,
            startTime,
            endTime,
            session.config,
            basketItems
        )
    }
}
