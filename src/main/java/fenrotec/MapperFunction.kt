/*
 * Implements both a Kotlin Function1 and an RxJava Function over Any?, and the constructor integer
 * picks one of many unrelated operations. These include dismissing dialogs, logging throwables,
 * mapping orders to numbers, filtering or converting lists, and showing error or success dialogs.
 * Callers must pass a value of the exact type the chosen branch casts to, or a ClassCastException
 * is thrown. Any kind outside 0 to 28 falls into the else branch, which treats the value as
 * MainActivity.
 */
package fenrotec

import app.checkout.CheckoutOrderNote
import app.payment.LineKind
import app.payment.OrderLine
import app.basket2.OrderNote
import app.basket2.RecentOrder
import app.basket2.RecentOrderItem
import app.dialog3.DialogType
import app.maps.DialogFactory
import app.orders.toCheckout
import app.response.AppUtils
import app.dialogs.SimpleProductDialog
import app.fenrotec.custom.FenroTecCustomFragment
import app.intent.DelayedRunnable
import app.util2.ErrorLogger
import com.elnono.tenants.tenantname.features.main.MainActivity
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.OrderV4Item
import org.json.JSONObject
import draterel.basket.ui.SimpleBasketFragment

class MapperFunction(private val kind: Int) : Function1<Any?, Any>, io.reactivex.functions.Function<Any?, Any> {
    /**
     * apply only forwards to invoke, so one instance works both in RxJava operators and at Kotlin
     * call sites.
     */
    override fun apply(value: Any?): Any = invoke(value)

    override fun invoke(value: Any?): Any {
        when (kind) {
            // Side-effect branches return Unit because the signature requires a non-null Any.
            0  -> { (value as FenroTecByPercentFragment).dismissAllowingStateLoss(); return Unit }
            // Precedence is splitsToPay, then the users count, then 1, and maxOf keeps the result
            // at least 1. For example, splitsToPay 0 gives 1, and null splitsToPay with an empty
            // users list also gives 1.
            1  -> { val o = value as OrderV4; return maxOf(1, o.splitTotals?.splitsToPay ?: o.users?.size ?: 1) }
            2  -> { return 1 }
            3  -> { (value as Throwable).printStackTrace(); return Unit }
            4  -> { (value as Throwable).printStackTrace(); return Unit }
            5  -> { (value as Throwable).printStackTrace(); return Unit }
            // Pairs each recent order item with its product's availability flag and keeps the item
            // order.
            6  -> { val c = value as RecentOrder; return (c.products as Iterable<*>).map { i -> (i as RecentOrderItem).let { item -> Pair(item, item.product.isAvailable) } } }
            7  -> { ErrorLogger.error((value as Throwable?), "Failed to extract recent order items"); return Unit }
            // Yields the order balance, or 0.0 when totals or balance is null.
            8  -> { val o = value as OrderV4; return o.totals?.balance?.takeIf { true } ?: 0.0 }
            9  -> { (value as FenroTecCustomFragment).dismissAllowingStateLoss(); return Unit }
            10 -> { return 0.0 }
            11 -> { return (value as List<*>).isEmpty() }
            12 -> {
                val frag = value as SimpleBasketFragment
                // Because the dialog is not cancelable, back press and outside touches do not
                // close it. The DelayedRunnable callback bound to the basket fragment is attached
                // instead.
                val dialog = DialogFactory.createDialog(DialogType.DIALOG_ERROR_NO_ITEMS_IN_BASKET, null, null, null)
                dialog.isCancelable = false
                dialog.callback = DelayedRunnable(29, frag)
                val childFragmentManager = frag.childFragmentManager
                // show throws IllegalStateException once the fragment manager has saved its state.
                // That exception is caught, the dialog is simply not shown, and Unit is still
                // returned.
                try {
                    dialog.show(childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                }
                return Unit
            }
            13 -> { ErrorLogger.error((value as Throwable?), null); return Unit }
            // Converts each OrderV4Item with toCheckout and keeps the list order. An empty list
            // gives an empty list.
            14 -> { val list = value as List<*>; return list.map { (it as OrderV4Item).toCheckout() } }
            15 -> { val list = value as List<*>; return list.map { (it as OrderNote).let { o -> CheckoutOrderNote(o.title, o.description, o.content) } } }
            16 -> { return emptyList<Any>() }
            17 -> { (value as SimpleProductDialog).dismissAllowingStateLoss(); return Unit }
            18 -> { (value as SimpleProductDialog).dismissAllowingStateLoss(); return Unit }
            19 -> { (value as SimpleProductDialog).dismissAllowingStateLoss(); return Unit }
            // Kinds 20 to 22 each keep only the order lines of one LineKind and preserve their
            // order.
            20 -> { val list = value as List<*>; return list.filter { (it as OrderLine).kind == LineKind.ITEM } }
            21 -> { val list = value as List<*>; return list.filter { (it as OrderLine).kind == LineKind.ADJUSTMENT } }
            22 -> { val list = value as List<*>; return list.filter { (it as OrderLine).kind == LineKind.PAYMENT_RECORD } }
            23 -> { return (value as List<*>).isEmpty() }
            24 -> { return (value as List<*>).isEmpty() }
            25 -> { return (value as List<*>).isEmpty() }
            26 -> { return (value as List<*>).isEmpty() }
            // Builds the label from the line's count and name through AppUtils.prefixWithCount.
            27 -> { val l = value as OrderLine; return AppUtils.prefixWithCount(l.count, l.name) }
            28 -> {
                // The JSONObject is turned into text because PaymentDataRequest.fromJson takes a
                // JSON string.
                val json = (value as JSONObject).toString()
                return com.google.android.gms.wallet.PaymentDataRequest.fromJson(json)
            }
            else -> {
                // Every unlisted kind lands here. The show call is guarded the same way as in kind
                // 12, so a saved-state fragment manager only skips the dialog.
                val f = value as MainActivity
                val dialog = DialogFactory.createDialog(DialogType.DIALOG_REFERRAL_SUCCESS, null, null, null)
                val supportFragmentManager = f.supportFragmentManager
                try {
                    dialog.show(supportFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                }
                return Unit
            }
        }
    }
}
