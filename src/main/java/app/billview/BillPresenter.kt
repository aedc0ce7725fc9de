/*
 * Turns the checkout view model's streams into the per-card streams that BillFragment subscribes
 * to. Four list streams are mapped from lineItems, orderTotals from orderEvents, and combinedState
 * joins one derived value from each list stream; mpoMode and amountDue pass through unchanged.
 */
package app.billview

import app.analytics.ResourceManager
import app.base.BasePresenter
import app.bill.ui.OrderCallbacks
import app.fenrotec.custom.FenroTecSupplier
import app.checkout2.CheckoutConditionCombiner
import app.payment.LineKind
import app.payment.OrderLine
import app.storage.PepperPreferences
import app.util.ViewHelpers
import fenrotec.MapperFunction
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap
import app.billview.KindedFunction

class BillPresenter(
	val billUseCase: BillCheckoutViewModel,
	val storageHelper: PepperPreferences,
	val resourceManager: ResourceManager,
	@JvmField val parentPresenter: OrderCallbacks
) : BasePresenter() {
	var lastSyncTime: Long? = null
	val totalLabel = lazy(FenroTecSupplier(1, this))
	/**
	 * The emitted order is ignored; each event re-reads isPaid from the view model.
	 */
	val orderTotals = ObservableMap(billUseCase.orderEvents, KindedFunction(16) { _: OrderV4 ->
		billUseCase.isPaid()
	})
	val paymentState = ObservableMap(billUseCase.lineItems, KindedFunction(17, MapperFunction(20)))
	val paymentMethods = ObservableMap(billUseCase.lineItems, KindedFunction(18, MapperFunction(21)))
	val orderStatuses = ObservableMap(billUseCase.lineItems, KindedFunction(19, MapperFunction(22)))

	// Sums the current user's tip lines into a single "Total" line.
	val orderUsers = ObservableMap(billUseCase.lineItems, KindedFunction(20) { lines: List<OrderLine> ->
		val tipLines = lines.filter {
			// A line with no user has a null userId, so it matches only when the totalLabel value
			// is null.
			it.kind == LineKind.TIP && it.user?.userId == totalLabel.value as String?
		}
		var tipTotal = 0.0
		for (line in tipLines) {
			tipTotal += line.price
		}
		// Example: tips of 2.5 and 1.5 give 4.0 and one "Total" line with quantity 1 and the first
		// non-null currency code; a zero total gives an empty list, which hides the fourth card.
		if (tipTotal > 0.0) {
			val label = resourceManager.getString(2131953056)
			val currency = lines.firstOrNull { it.currencyCode != null }?.currencyCode
			ViewHelpers.singletonListOf(
				OrderLine(key = "Total", title = label, amount = tipTotal, currencyCode = currency, quantity = 1, type = LineKind.TIP)
			)
		} else {
			emptyList()
		}
	})
	/**
	 * Emits nothing until all four mapped list streams have emitted at least once.
	 */
	val combinedState: Observable<*> = Observable.combineLatest(
		ObservableMap(paymentState, KindedFunction(21, MapperFunction(23))),
		ObservableMap(paymentMethods, KindedFunction(22, MapperFunction(24))),
		ObservableMap(orderStatuses, KindedFunction(23, MapperFunction(25))),
		ObservableMap(orderUsers, KindedFunction(24, MapperFunction(26))),
		KindedFunction(15, CheckoutConditionCombiner(2))
	)
	val completionSource = billUseCase.mpoMode
	val dueChanges = billUseCase.amountDue

	override fun onStop() {
		throw NullPointerException()
	}
}
