package app.bill.ui

import android.os.Bundle
import app.basket2.BillMainCallback
import app.sydenor.Default2
import app.sydenor.SplitBillDialog
import com.dorvono.peppersdk.model.order.OrderV4
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel

/**
 * Base of the bill screen's presenter ([BillViewModel]) as [BillMainActivity][com.elnono.tenants.tenantname.features.bill.main.BillMainActivity]
 * and its helpers see it. The activity's injector types the presenter as [OrderCallbacks]; the
 * five callbacks of that contract are the bill model's own steps under their other names:
 * an error with its fallback message id is [onInitFailed], a loaded order is [onLastError], an
 * order id to show is [openOrder], loading starts with [onInitSubscribed] and the "add items"
 * step is [start].
 */
abstract class BillMainPresenter : OrderCallbacks(), BillFlowPresenter {

    /** Writes what is needed to reload the same order after the activity is recreated. */
    abstract fun saveState(bundle: Bundle)

    /** Shows [throwable]; [requestCode] is the string id of the fallback message. */
    abstract fun onInitFailed(throwable: Throwable, requestCode: Int)

    abstract fun start()

    abstract fun onInitSubscribed()

    /** Takes [order] as the bill shown. */
    abstract fun onLastError(order: OrderV4)

    /** Switches to (or refreshes) the order with [orderId]. */
    abstract fun openOrder(orderId: String)

    /** Disposes this presenter's subscriptions; subclasses add their own. */
    open fun dispose() {
        disposables.dispose()
    }

    override fun destroy() {
        super.destroy()
        dispose()
    }

    /** Runs [action] with the attached view, now or as soon as one is attached. */
    fun dispatch(action: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        runWhenReady(action as Function1<Any?, Any?>)
    }

    fun loadOrder(order: OrderV4) = onLastError(order)

    /**
     * "Close" in the prompt for a primary tab that still has items: a tab with something on it is
     * closed by paying it, so the bill's checkout opens (BillMainCallback 12).
     */
    fun onCloseTapped() = dispatch(BillMainCallback(12))

    fun loadOrderById(orderId: String) = openOrder(orderId)

    /** The summary's pay button: the bill's checkout opens. */
    fun payOrder() = dispatch(BillMainCallback(12))

    /** The summary's split button: [action] (the split-mode picker) runs on the view. */
    fun splitBill(action: Function1<*, *>) = dispatch(action)

    /** The summary's floating button: more items are ordered to the bill ([start]). */
    fun showOrderSummary() = start()

    /** The use case the bill screen refreshes and reloads through (BillMainObserver 6). */
    abstract val billRepository: BillCheckoutViewModel

    /**
     * The action button of an empty tab: the tab is closed the way the close prompt closes it
     * (BillMainClickListener 5), which then leaves the bill for another venue.
     */
    fun onCloseEmptyAndSelectNewVenueTapped() = dispatch { view: Any? ->
        BillMainClickListener(view as BillMainActivity, 5).onClick((view as BillMainActivity).binding.actionButton)
    }

    /**
     * The bill was refreshed for the split mode [screen] picked in SplitModePickerDialog (a class
     * of app.sydenor): its screen opens now, on the fresh bill.
     */
    fun onRefreshed(screen: Class<*>) = when (screen) {
        SplitBillDialog::class.java -> dispatch(BillMainCallback(21))
        Default2::class.java -> dispatch(BillMainCallback(22))
        else -> dispatch(BillMainCallback(23))
    }

    /** Refreshing the bill before a split failed: shown as a failed bill load. */
    fun onRefreshError(error: Throwable) = onError(error, R.string.error_bill_action)

    /**
     * A payment gave up after a lost connection: the bill is fetched again (the stored copy shows
     * meanwhile) and [onRetry] runs once it is there; a failure is shown as a failed bill load.
     */
    override fun showRetry(onRetry: () -> Unit) {
        disposables.add(billRepository.refresh(true).subscribe({ onRetry() }, { error -> onRefreshError(error) }))
    }

    override fun onError(throwable: Throwable, code: Int) = onInitFailed(throwable, code)

    override fun onOrderLoaded(orderV4: OrderV4) = onLastError(orderV4)

    override fun onMessage(message: String) = openOrder(message)

    override fun onLoadingStarted() = onInitSubscribed()

    override fun onLoadingFinished() = start()
}
