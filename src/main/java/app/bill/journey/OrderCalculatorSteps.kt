package app.bill.journey

import account.support.OrderCalculator
import com.dorvono.peppersdk.model.order.OrderV4

/*
 * The order calculator's checks under the names the bill use case's steps (BillStepHandler) call
 * them by.
 */

/**
 * Whether the signed-in guest is still on [order]: an open tab or table order that lists them and
 * that they have not left. Once this turns false the guest's bill session is over.
 */
fun OrderCalculator.isComplete(order: OrderV4): Boolean = isEligibleForDisplay(order)

/** The display lines of [order] (items, adjustments, tips, payments) the checkout summary lists. */
fun OrderCalculator.checkOrder(order: OrderV4) = buildLines(order)

/** The totals of [order] for [selection] (with a tip, gift card and award), as the award step names it. */
fun OrderCalculator.calculateTotals(
    order: OrderV4,
    selection: BillSelection?,
    tip: com.dorvono.peppersdk.model.users.Tip?,
    giftCard: com.dorvono.peppersdk.model.order.GiftCardDataResponse?,
    award: app.checkout.CheckoutAward?,
    tipManager: app.checkin.TipManager?,
): CheckoutTotals = computeTotals(order, selection, tip, giftCard, award, tipManager)

/** The display lines of [order], as the split steps name them. */
fun OrderCalculator.buildOrderLinesFromOrder(order: OrderV4) = buildLines(order)

/** An adjustment's title: its description. */
val com.dorvono.peppersdk.model.order.OrderV4Adjustment.title: String get() = description

/** The charge an award discounts, per unit. */
val com.dorvono.peppersdk.model.order.OrderV4Adjustment.charge: Double get() = chargeDiscount

/** The tax on top of [charge]. */
val com.dorvono.peppersdk.model.order.OrderV4Adjustment.chargeOffset: Double get() = chargeDiscountTaxToAdd

/** The adjustment's value per unit. */
val com.dorvono.peppersdk.model.order.OrderV4Adjustment.amount: Double get() = value

/** The tax on top of [amount]. */
val com.dorvono.peppersdk.model.order.OrderV4Adjustment.amountOffset: Double get() = taxToAdd

/**
 * The id of an order line's child as an item id: the id when it is a number (the backend's item
 * ids), null otherwise (a modifier option's line has no item id).
 */
fun app.response.AppUtils.Companion.toItemIdOrNull(id: String): String? =
    id.trim().takeIf { it.toLongOrNull() != null }

/** Whether the guest has left the tab; such users no longer count as the bill's users. */
val com.dorvono.peppersdk.model.order.OrderUser.isRemoved: Boolean get() = isHasLeft

/** The splits of the bill already paid: all its splits less those still to pay. */
val com.dorvono.peppersdk.model.order.SplitTotals.totalPaidSplits: Int get() = (splits ?: splitsToPay) - splitsToPay

/** The payment step mapper ([PaymentStepMapper]) under the name the Google Pay steps build it by. */
typealias MultiTapData = PaymentStepMapper

/** Drops the payment's nonce for a new one: the next payment is a new request. */
fun app.nonce.UuidNonceProvider.clear() = refreshNonce()

/** The signed-in guest's id; null when no one is signed in. */
fun app.storage.PepperPreferences.userId(): String? = getUserId()

/**
 * Loads the settings of the venue [locationId]: the load to run and the disposable that cancels
 * it, as a pair.
 */
fun app.analytics.ConfigDataManager.fetchConfig(locationId: String): Pair<io.reactivex.Completable, io.reactivex.disposables.Disposable> =
    fetchTenantSettings(locationId).let { Pair(it.completable, it.disposable) }
