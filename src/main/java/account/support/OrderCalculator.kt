package account.support

import ordering.AdjustmentType
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.bill.journey.AmountChanged
import app.bill.journey.BillSelection
import app.bill.journey.CheckoutTotals
import app.bill.journey.ItemIdsSelection
import app.bill.journey.PercentageSelection
import app.checkin.TipManager
import app.checkout.CheckoutAward
import app.response.AppUtils.Companion.groupByCount
import app.extensions.nullIfEmpty
import account.support.roundTo2
import app.response.sameElements
import app.text.NamedValue
import app.payment.LineKind
import app.payment.OrderLine
import app.storage.PepperPreferences
import app.util2.SupportUtils
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderTotals
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.dorvono.peppersdk.model.users.Tip
import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs

/**
 * Domain logic for order calculations and display line building.
 *
 * Given an [OrderV4] and selection, computes checkout totals.
 * Given an [OrderV4], builds display lines for the order summary.
 */
class OrderCalculator(
    private val storageHelper: PepperPreferences,
    private val configDataManager: ConfigDataManager,
    private val resourceManager: ResourceManager
) {
    /**
     * Computes [CheckoutTotals] from the order and selection state.
     *
     * @param order The full order (shared data)
     * @param selection Which items/percentage/amount the user chose to pay (nullable for view-only)
     * @param tip Tip to add (nullable)
     * @param giftCard Gift card balance applied (nullable)
     * @param award Awards/credits applied (nullable)
     * @param tipManager Tip calculator (nullable; tip skipped if null)
     * @return [CheckoutTotals] with amounts rounded to 2 decimals (except the balance)
     */
    fun computeTotals(
        order: OrderV4,
        selection: BillSelection?,
        tip: Tip?,
        giftCard: GiftCardDataResponse?,
        award: CheckoutAward?,
        tipManager: TipManager?
    ): CheckoutTotals {
        // Throws if the order has no totals.
        val totals = order.totals!!
        val split = order.splitTotals
        // Split handling needs a selection (items and shares take the server's split totals when
        // the order has them); otherwise the whole order is charged.
        val isSplit = selection != null
        val giftCardAmount = giftCard?.balance
        val awardAmount = award?.totalValue ?: 0.0

        // ── Step 1: Base amount ──────────────────────────────────────
        val amount = if (isSplit) {
            when (selection) {
                is ItemIdsSelection -> split?.cost ?: 0.0
                is PercentageSelection -> (totals.balance / selection.parts * selection.share).roundTo2()
                is AmountChanged -> selection.amount
                // This branch is unreachable because isSplit already requires a non-null
                // selection, but the compiler cannot infer that.
                null -> throw IllegalArgumentException("False positive reached")
            }
        } else {
            totals.cost
        }

        // ── Step 2: Discounts (+ award fold) ─────────────────────────
        var discounts: Number? = when {
            selection is ItemIdsSelection -> split?.discounts ?: 0.0
            !isSplit -> totals.discounts
            else -> null
        }
        if (discounts != null) {
            // The award is always folded into discounts. For percentage or amount selections,
            // discounts hold only the award.
            discounts = discounts.toDouble() + awardAmount
        } else {
            discounts = awardAmount
        }

        // ── Step 3: Charges ──────────────────────────────────────────
        var charges: Number? = when {
            selection is ItemIdsSelection -> split?.charges
            !isSplit -> totals.charges
            else -> null
        }

        // ── Step 4: Taxes (non-inclusive only) ───────────────────────
        val taxes: List<OrderTotals.TaxPart>? = when {
            selection is ItemIdsSelection ->
                split?.taxes?.filter { !it.isInclusive }
            !isSplit ->
                totals.taxes?.filter { !it.isInclusive }.nullIfEmpty()
            else -> null
        }

        // ── Step 5: Payments ─────────────────────────────────────────
        var payment: Number? = if (isSplit) totals.payments else null

        var subTotal: Number? = null

        // ── Step 6: Payment reconciliation ───────────────────────────
        if (isSplit) {
            subTotal = when (selection) {
                is ItemIdsSelection -> {
                    val itemIds = selection.itemIds
                    // One entry per unit of each visible item
                    val allIds = filterVisibleItems(order.items)
                        .map { it.id to it.quantity }
                        .flatMap { (id, quantity) -> List(quantity) { id } }
                    val paid = order.payments
                        ?.map { it.itemIds }
                        ?.flatMap { it ?: emptyList() }
                        ?.toMutableList() ?: mutableListOf()

                    val unPaid = ArrayList<String>()
                    for (id in allIds) {
                        // remove() takes out one matching entry per unit, so repeated ids are
                        // matched unit by unit. Example: allIds [a, a, b] and paid [a] give unPaid
                        // [a, b].
                        if (!paid.remove(id)) unPaid.add(id)
                    }

                    // When the selection covers exactly the units still unpaid, the order balance
                    // is charged instead of the split total.
                    if (unPaid.sameElements(itemIds) && split != null) {
                        totals.balance
                    } else if (split != null) {
                        split.total
                    } else {
                        totals.balance
                    }
                }
                is PercentageSelection, is AmountChanged -> amount
                // Unreachable for the same reason; isSplit excludes a null selection.
                null -> throw IllegalArgumentException("False positive reached")
            }

            // Payment within 0.1 of balance → treat as full payment
            if (totals.balance.toDouble() - subTotal.toDouble() < .1) {
                subTotal = totals.balance
            }
        } else {
            subTotal = totals.balance
        }

        // ── Step 7: SubTotal & Tip ───────────────────────────────────
        var finalSubtotal = (subTotal!!.toDouble() + awardAmount).coerceAtLeast(0.0)

        // Without a TipManager the tip is 0, even when a tip is given.
        val calculatedTip = if (tip != null && tipManager != null) {
            tipManager.calculateTip(tip.amount, finalSubtotal, tip.scheme)
        } else 0.0

        val total = finalSubtotal + calculatedTip

        // ── Step 8: Gift card adjustment ─────────────────────────────
        var displayTotal: Double = total
        var giftCardPayment: Double? = null

        if (giftCardAmount != null && giftCardAmount > 0) {
            val settings = configDataManager.getActiveSettings()
            val tippingIncluded = settings?.giftCardPayments?.tippingIncluded ?: false

            // With tippingIncluded the card also covers the tip; otherwise it covers only the
            // subtotal. Example: subtotal 20, tip 5, card 22. Included gives card 22 and
            // displayTotal 3; not included gives card 20 and displayTotal 5.
            if (tippingIncluded) {
                displayTotal = (total - giftCardAmount).coerceAtLeast(0.0)
                giftCardPayment = total - displayTotal
            } else {
                val pureGiftCard = giftCardAmount
                val remainder = (finalSubtotal - pureGiftCard).coerceAtLeast(0.0)
                giftCardPayment = finalSubtotal - remainder
                displayTotal = total - giftCardPayment
            }
        }

        return CheckoutTotals(
            amount = amount.roundTo2(),
            discounts = (discounts as Double).roundTo2(),
            charges = charges?.toDouble()?.roundTo2(),
            taxes = taxes,
            payment = payment?.toDouble()?.roundTo2(),
            tip = calculatedTip.roundTo2(),
            giftCard = giftCardPayment?.roundTo2(),
            subTotal = finalSubtotal.roundTo2(),
            total = displayTotal.roundTo2(),
            balance = totals.balance - subTotal.toDouble()
        )
    }

    /**
     * Builds the complete list of [OrderLine] display items from an order.
     *
     * @param order The full order (shared data)
     * @return List of display lines: items, adjustments, payments
     */
    fun buildLines(order: OrderV4): ArrayList<OrderLine> {
        val order_items = filterVisibleItems(order.items)

        val order_adjustments = order.adjustments
            ?.filter { !it.isDeleted }

        val order_payments = order.payments
            ?.filter { !it.deleted }

        // If a userId appears more than once, the last user wins.
        val order_users = order.users?.associateBy { it.userId } ?: mapOf()

        // Collection to hold the complete list of items
        val lines = ArrayList<OrderLine>()

        // Collection to hold only top-level items (no parent)
        val orderItems = mutableListOf<OrderLine>()

        for (item in order_items) {
            when {
                // A top-level item with a referenceId gathers its children here. Children whose
                // parent is deleted or absent never appear.
                !item.referenceId.isNullOrBlank() && item.parentReferenceId.isNullOrBlank() -> {
                    // Process children
                    val children = order_items
                        .filter { child -> child.parentReferenceId == item.referenceId }
                        .map { child ->
                            val line = toDisplayLine(this, child)
                            // This converts the child's total quantity to a per-parent-unit
                            // quantity. Example: parent quantity 2 and child quantity 4 give 2.
                            line.copy(quantity = line.quantity / item.quantity)
                        }

                    val parent = toDisplayLine(this, item)
                    val combinedChildren = if (parent.children != null)
                        (parent.children + children) else children

                    orderItems.add(
                        parent.copy(
                            children = combinedChildren,
                        )
                    )
                }
                // Matches when parentReferenceId is null or blank. Items that have a parent match
                // neither branch, so they appear only nested under their parent.
                item.parentReferenceId?.isBlank() != false -> {
                    // Simple item (no parent)
                    orderItems.add(toDisplayLine(this, item))
                }
            }
        }

        lines.addAll(orderItems)

        // Process adjustments
        order_adjustments?.forEach { adjustment ->
            val line = when (adjustment.adjustmentType) {
                AdjustmentType.TIP -> {
                    val user = order_users[adjustment.userId]
                    OrderLine(
                        key = adjustment.adjustmentId,
                        title = adjustment.description,
                        amount = adjustment.value,
                        currencyCode = configDataManager.getRegionCode(),
                        quantity = 1,
                        type = LineKind.TIP,
                        user = user
                    )
                }
                AdjustmentType.AWARD -> {
                    OrderLine(
                        key = adjustment.adjustmentId,
                        title = adjustment.description,
                        amount = adjustment.value * adjustment.quantity,
                        currencyCode = configDataManager.getRegionCode(),
                        quantity = 1,
                        type = LineKind.ADJUSTMENT,
                        awardId = adjustment.awardId
                    )
                }
                AdjustmentType.CHARGE -> {
                    OrderLine(
                        key = adjustment.adjustmentId,
                        title = adjustment.description,
                        amount = adjustment.value * adjustment.quantity,
                        currencyCode = configDataManager.getRegionCode(),
                        quantity = 1,
                        type = LineKind.ADJUSTMENT
                    )
                }
                else -> null
            }
            if (line != null) lines.add(line)
        }

        // Process payments (matched by payment type ordinal)
        order_payments?.forEach { payment ->
            val user = when (payment.type.ordinal) {
                // Only payment types with ordinals 3 to 6 show the paying user.
                3, 4, 5, 6 ->
                    order_users[payment.userId]
                else -> null
            }

            val tipAdjustment = order_adjustments
                ?.filter { it.adjustmentType == AdjustmentType.TIP && it.paymentId == payment.id }
                ?.sumOf { (it.value + it.taxToAdd) * it.quantity }

            // Tips tied to this payment are subtracted because they are listed as separate TIP
            // lines.
            val amount = abs(payment.amount) - (tipAdjustment ?: 0.0)

            val typeString = when (payment.type.ordinal) {
                // Ordinals 1, 2 and any not listed here fall back to card_scanned.
                0 -> resourceManager.getString(R.string.card_swiped)
                3 -> resourceManager.getString(R.string.checked_in)
                4 -> resourceManager.getString(R.string.supports_offline)
                5 -> resourceManager.getString(R.string.gift_card)
                6 -> resourceManager.getString(R.string.room_charge)
                else -> resourceManager.getString(R.string.card_scanned)
            }

            // The amount is negated so that payments reduce the displayed sum.
            val line = OrderLine(
                key = payment.id,
                title = resourceManager.getString(
                    R.string.payment_paid_raw,
                    NamedValue("amount", typeString)
                ),
                amount = (amount) * -1,
                currencyCode = payment.currencyCode,
                quantity = 1,
                type = LineKind.PAYMENT_RECORD,
                user = user
            )
            lines.add(line)
        }

        return lines
    }

    /**
     * Checks the order against the stored user id.
     *
     * @param order The order to check
     */
    fun isEligibleForDisplay(order: OrderV4): Boolean {
        return SupportUtils.isUserEditable(order, storageHelper.getUserId())
    }

    companion object {
        /**
         * Filters out deleted items from the order item list.
         *
         * @param items The raw item list from the order
         * @return List with deleted items removed
         */
        fun filterVisibleItems(items: List<OrderV4Item>?): List<OrderV4Item> {
            // A null item list yields an empty list.
            return items?.filter { !it.deleted } ?: emptyList()
        }

        /**
         * Converts an [OrderV4Item] to a display-ready [OrderLine],
         * including first-level modifier options grouped by count.
         *
         * @param orderCalc The calculator (needed for region code)
         * @param item The order item to convert
         * @return An [OrderLine] ready for display
         */
        fun toDisplayLine(orderCalc: OrderCalculator, item: OrderV4Item): OrderLine {
            // This is read through the instance because configDataManager is private to it.
            val cd = orderCalc.configDataManager
            return OrderLine(
                key = item.id,
                title = item.productName ?: "Undefined",
                amount = item.cost,
                currencyCode = cd.getRegionCode(),
                quantity = item.quantity,
                type = LineKind.ITEM,
                children = item.modifiers?.mapNotNull { it.options }
                    ?.flatten()
                    ?.groupByCount { it.id }
                    ?.map { (count, modifier) ->
                        OrderLine(
                            key = "",
                            title = modifier.name ?: "",
                            amount = modifier.cost + modifier.taxToAdd,
                            currencyCode = cd.getRegionCode(),
                            quantity = modifier.quantity * count,
                            type = LineKind.ITEM,
                        )
                    }
            )
        }
    }
}
