/*
 * Builds a list from an order and an optional selection, and the kind fixed at construction
 * decides what the list holds. Kind 0 turns the order's adjustments into CheckoutAward entries. It
 * prices them against the totals that the view model's price calculator gives for the selection,
 * and it caps multi-unit awards by what is still to pay. Every other kind builds the order's
 * lines. With no selection, an AmountChanged or an EqualSplit it drops the item lines. With an
 * ItemIdsSelection it splits the item lines into single units whose ids are still selected.
 */
package app.bill.journey

import app.checkout.CheckoutAward
import app.disposal.Optional2
import app.payment.LineKind
import app.response.AppUtils
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.dorvono.peppersdk.model.order.OrderV4
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.min

/**
 * kind is fixed at construction and picks the branch on every invoke.
 */
class OrderLineSelector(private val billModel: BillCheckoutViewModel, private val kind: Int) :
    Function2<OrderV4, Optional2<*>, List<*>> {

    override fun invoke(
        order: OrderV4,
        selectedItemsOptional: Optional2<*>
    ): List<*> {
        return when (kind) {
            0 -> {
                val priceCalculator = billModel.priceCalculator
                val selection = selectedItemsOptional.value as FlingRunnable?
                val adjustments = order.adjustments
                if (adjustments == null) {
                    emptyList<CheckoutAward>()
                } else {
                    val awards = ArrayList<CheckoutAward>(adjustments.size)
                    // Totals are computed once, before the loop, so every award's cap uses the
                    // same amount still to pay for this selection.
                    val totals = priceCalculator.calculateTotals(order, selection, null, null, null, null)
                    for (adjustment in adjustments) {
                        // Adjustments without an award id are skipped.
                        val awardId = adjustment.awardId ?: continue
                        val quantity = adjustment.quantity
                        // A quantity of zero or less adds no award.
                        if (quantity > 0) {
                            val rawTitle = adjustment.title
                            val title = if (rawTitle.isNullOrBlank()) "Unknown Award" else rawTitle
                            // The per-unit charge and amount each include their offsets.
                            val charge = adjustment.charge + adjustment.chargeOffset
                            val amount = adjustment.amount + adjustment.amountOffset
                            // Above one unit, the count is capped at toPay divided by amount plus
                            // charge, rounded half up and made positive. With toPay 25, amount 10
                            // and charge 0, 2.5 rounds to 3, so a quantity of 4 becomes 3. A zero
                            // amount plus charge makes the division throw ArithmeticException.
                            if (quantity > 1) {
                                // Limits the award count to what the amount still to pay can absorb
                                val coverable = min(
                                    quantity,
                                    BigDecimal.valueOf(totals.toPay)
                                        .divide(
                                            BigDecimal.valueOf(amount).add(BigDecimal.valueOf(charge)),
                                            0,
                                            RoundingMode.HALF_UP
                                        )
                                        .abs()
                                        .toInt()
                                )
                                var applied = quantity
                                // The quantity is reduced to the coverable count whenever it
                                // exceeds it. With quantity 4 and coverable 3, 3 are applied;
                                // with quantity 5 and coverable 3, 3 are applied.
                                if (applied > coverable) {
                                    applied = coverable
                                }
                                // The award total is the per-unit amount plus charge times the
                                // applied count, for example (10 + 0) × 3 = 30.
                                awards.add(
                                    CheckoutAward(
                                        adjustment.id, awardId, title, applied, amount, charge,
                                        (amount + charge) * applied
                                    )
                                )
                            } else {
                                awards.add(
                                    CheckoutAward(
                                        adjustment.id, awardId, title, quantity, amount, charge,
                                        quantity * (amount + charge)
                                    )
                                )
                            }
                        }
                    }
                    awards
                }
            }

            else -> {
                // The selection's type decides whether item lines are dropped or split into units.
                when (val selection = selectedItemsOptional.value as FlingRunnable?) {
                    null -> billModel.priceCalculator.buildOrderLinesFromOrder(order)
                        .filter { line -> line.kind != LineKind.ITEM }

                    is AmountChanged -> billModel.priceCalculator.buildOrderLinesFromOrder(order)
                        .filter { line -> line.kind != LineKind.ITEM }

                    is EqualSplit -> billModel.priceCalculator.buildOrderLinesFromOrder(order)
                        .filter { line -> line.kind != LineKind.ITEM }

                    is ItemIdsSelection -> {
                        // A mutable copy, so ids are used up as units match and each selected id
                        // backs at most one unit, while the selection's own list stays unchanged.
                        val remainingIds = selection.itemIds.toMutableList()
                        billModel.priceCalculator.buildOrderLinesFromOrder(order).flatMap { line ->
                            if (line.kind == LineKind.ITEM) {
                                // Each unit needs every child id that AppUtils.toItemIdOrNull
                                // accepts, plus the line's own id.
                                val requiredIds = (line.children?.mapNotNull { child ->
                                    AppUtils.toItemIdOrNull(child.id)
                                } ?: emptyList()) + line.id
                                // One single-unit line per unit whose ids are all still selected
                                (0 until line.quantity).mapNotNull {
                                    // For a line with quantity 2, id a and no children, selecting
                                    // [a, a] yields two units, while selecting [a] yields one.
                                    if (remainingIds.containsAll(requiredIds)) {
                                        for (id in requiredIds) {
                                            remainingIds.remove(id)
                                        }
                                        line.copy(quantity = 1)
                                    } else {
                                        // A unit whose ids are not all still selected is dropped
                                        // by mapNotNull.
                                        null
                                    }
                                }
                            } else {
                                listOf(line)
                            }
                        }
                    }
                }
            }
        }
    }
}
