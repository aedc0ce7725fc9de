package app.recentorders

import app.analytics.ConfigDataManager
import app.base.BasePresenter
import app.logging.ErrorLogger
import app.basket2.RecentOrder
import app.basket2.RecentOrderItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class RecentOrdersViewModel(configDataManager: ConfigDataManager) : BasePresenter() {
    val recentOrderSubject = BehaviorSubject.create<RecentOrder>()

    /**
     * Starts empty so that totals emit (0, 0.0) and the buttons start disabled before any order
     * arrives.
     */
    val selectedItemsSubject = BehaviorSubject.createDefault<List<Pair<RecentOrderItem, Boolean>>>(listOf())

    val totals = selectedItemsSubject.map(RecentOrderSelectionFunction(this)::computeTotals)

    // display buyNow button based on menu setting
    val menuEnabled = Observable.just(configDataManager.activeSettings?.menuSettings?.buyNowEnabled ?: false)

    init {
        // Each new recent order replaces the selection with all of its items checked, discarding
        // earlier toggles.
        val selectedSubscription = recentOrderSubject
            .map { order -> order.items.map { item -> item to true } }
            .subscribe(RecentOrderSelectionFunction(this)::onMenuItemSelection, ::onSelectionErrored)
        disposables.add(selectedSubscription)
    }

    /** A failing recent-order stream is logged; the screen keeps the selection it has. */
    fun onSelectionErrored(error: Throwable) {
        ErrorLogger.log(error, "Failed to select the recent order's items")
    }
}

/** The recent order's lines, each with its product and quantity. */
internal val RecentOrder.items: List<RecentOrderItem> get() = products
