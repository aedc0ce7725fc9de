/*
 * Packs many small callbacks into one Function1 whose behaviour is fixed by the index given at
 * construction. invoke casts its untyped argument to the type that branch expects, then returns a
 * field, a flag, mapped checkout items, or the result of a UI action on BillMainActivity. Callers
 * must pass an argument of the matching type, or the cast throws ClassCastException.
 */
package app.basket2

import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsTracker
import app.bill.journey.CheckoutTotals
import app.bill.ui.BillMainObserver
import app.bill.ui.BillViewMode
import app.fenrotec.custom.FenroTecCustomFragment
import app.checkout.CheckoutOrderItem
import app.checkout3.CurrencyFormatter
import app.dialog3.DialogType
import app.disposal.Optional2
import app.maps.DialogFactory
import ordering.OrderOption
import app.order.details.OrderDetailsFullItem
import app.order.details.OrderDetailsItem
import app.order.details.OrderDetailsPaymentItem
import app.order.details.OrderDetailsTitleItem
import app.payment.LineKind
import app.payment.OrderLine
import app.response.AppUtils
import app.sydenor.SplitModePickerDialog
import app.text.NamedValue
import fenrotec.FenroTecByPercentFragment
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.OrderV4ItemModifier
import com.dorvono.peppersdk.model.order.OrderV4ItemModifierOption

class BillMainCallback(
    @JvmField val index: Int
) : Function1<Any?, Any?> {
    /**
     * Any index not listed from 0 to 28 falls to the last branch, which expects an OrderV4.
     */
    override fun invoke(it: Any?): Any? = when (index) {
        0 -> (it as OrderV4ItemModifierOption).id
        // A null products list counts as empty, so the result is true only for a non-null,
        // non-empty list.
        1 -> ((it as OrderV4ItemModifier).products?.isEmpty() ?: true).not()
        2 -> (it as OrderV4ItemModifier).products
        3 -> (it as OrderV4ItemModifierOption).run {
            // A null name makes the branch return null instead of a prefixed label.
            AppUtils.prefixWithCount(quantity, name ?: return@run null)
        }
        4 -> AnalyticsTracker.logEvent("Order_Checkout_Pay_Tapped", "scenario" to (it as OrderV4).scenario.name)
        5 -> (it as CheckoutTotals).subTotal
        // Only ITEM lines are kept. The subtitle is the modifier names joined with ", ", and
        // nullIfBlank handles the empty string an empty modifier list would give.
        6 -> (it as List<OrderLine>).filter { d -> d.kind == LineKind.ITEM }.map { d ->
            val v4ItemModifiers = d.modifiers
            // Modifiers are summed inline for three levels, and PriceCalculator.totalPrice prices
            // each fourth-level one. A null list adds 0.0. For example, a line at 5.0 with
            // quantity 2 and one childless modifier at 1.0 with quantity 1 gives (5.0 + 1.0) * 2 =
            // 12.0.
            CheckoutOrderItem(
                id = d.id,
                title = d.name,
                subtitle = AppUtils.nullIfBlank(v4ItemModifiers?.joinToString { m -> m.name }),
                // each line counts (own price + its modifiers' totals) times its quantity
                price = (d.price + (v4ItemModifiers?.sumOf { m ->
                    (m.price + (m.modifiers?.sumOf { m1 ->
                        (m1.price + (m1.modifiers?.sumOf { m2 ->
                            (m2.price + (m2.modifiers?.sumOf { m3 -> PriceCalculator.totalPrice(m3) }
                                ?: 0.0)) * m2.quantity
                        } ?: 0.0)) * m1.quantity
                    } ?: 0.0)) * m.quantity
                }
                        ?: 0.0)) * d.quantity,
                quantity = d.quantity,
                extra = d
            )
        }
        7 -> (it as Int) == 0
        // True only for lists with at least two elements.
        8 -> (it as List<*>).size > 1
        // Branches 9 and 10 are identical: each is true when the wrapped string is present and not
        // blank.
        9 -> (it as Optional2<String>).value.isNullOrBlank().not()
        10 -> (it as Optional2<String>).value.isNullOrBlank().not()
        11 -> {
            val activity = it as BillMainActivity
            // RESUMED is the highest lifecycle state, so the picker is shown only while the
            // activity is resumed. Otherwise nothing happens, and the branch yields Unit either
            // way.
            if (activity.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                SplitModePickerDialog().apply { onResult = BillMainObserver(activity, 6) }
                    .show(activity.supportFragmentManager, "SplitModePickerDialog")
            }
            Unit
        }
        12 -> (it as BillMainActivity).showScreen(BillViewMode.CHECKOUT)
        13 -> (it as Throwable).printStackTrace()
        14 -> (it as BillMainActivity).showScreen(BillViewMode.MAIN)
        15 -> (it as Location).title
        16 -> (it as BillMainActivity).showScreen(BillViewMode.CHECKOUT)
        17 -> (it as OrderV4).orderId
        18 -> (it as BillMainActivity).run {
            // The no-balance gift card message always shows a balance of 0.0, formatted with the
            // activity's configDataManager.
            showOrQueueDialog(DialogFactory.createDialog(DialogType.DIALOG_GIFTCARD_NO_BALANCE, message = getString(R.string.gift_card_balance_message_dialog, NamedValue("balance", CurrencyFormatter.format(0.0, configDataManager).toString()))))
        }
        19 -> (it as BillMainActivity).showScreen(BillViewMode.UNDEFINED)
        20 -> (it as BillMainActivity).showScreen(BillViewMode.UNDEFINED)
        21 -> (it as BillMainActivity).showScreen(BillViewMode.SPLIT_BY_ITEM)
        // Cancelling the shares dialog leaves the guest on the bill itself.
        22 -> FenroTecByPercentFragment().apply { onCancelCallback = { (it as BillMainActivity).showScreen(BillViewMode.MAIN) } }
            .show((it as BillMainActivity).supportFragmentManager, "FenroTecByPercentFragment")
        23 -> FenroTecCustomFragment().show((it as BillMainActivity).supportFragmentManager, "FenroTecCustomFragment")
        24 -> (it as BillMainActivity).showScreen(BillViewMode.UNDEFINED)
        25 -> (it as BillMainActivity).showScreen(BillViewMode.MAIN)
        26 -> (it as OrderDetailsItem).hashCode()
        // Since this when has no else, any new OrderDetailsItem subtype needs its own case here.
        27 -> when (it as OrderDetailsItem) {
            is OrderDetailsTitleItem -> 0
            is OrderDetailsFullItem -> 1
            is OrderDetailsPaymentItem -> 2
        }
        // The fallback branch after this one wraps the pin only for TAB orders; any other scenario
        // gives an Optional2 holding null.
        28 -> (it as OrderV4).scenario
        else -> (it as OrderV4).let { if (it.scenario == OrderOption.TAB) it.pin else null }.let { Optional2(it) }
    }
}
