/*
 * Derives the basket totals from a selection and pushes new selections into the view model's
 * selectedItemsSubject.
 */
package app.recentorders

import app.basket2.RecentOrderItem
import app.basket2.computeModifierSurcharge

internal class RecentOrderSelectionFunction(private val viewModel: RecentOrdersViewModel) {
    /**
     * Only checked pairs count: quantities 2 and 1 with surcharges 1.5 and 3.0 give (3, 6.0).
     */
    fun computeTotals(selectionKey: List<Pair<RecentOrderItem, Boolean>>): Pair<Int, Double> =
        selectionKey.filter(Pair<RecentOrderItem, Boolean>::second).map(Pair<RecentOrderItem, Boolean>::first).run {
            sumOf { item -> item.quantity } to
                sumOf { item ->
                    item.product.computeModifierSurcharge() * item.quantity
                }
        }

    fun onMenuItemSelection(items: List<Pair<RecentOrderItem, Boolean>>) {
        viewModel.selectedItemsSubject.onNext(items)
    }
}
