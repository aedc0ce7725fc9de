/*
 * Applies view model output to RecentOrdersFragment's views: the selection list, the totals on
 * both buttons and whether buy-now appears. It also toggles one item's checked state by pushing an
 * edited copy of the current selection back into selectedItemsSubject.
 */
package app.recentorders

import app.basket2.RecentOrderItem
import app.basket2.selectedOption
import app.checkout3.CurrencyFormatter
import app.extensions.setVisibleOrGone
import app.text.NamedValue
import com.elnono.tenants.tenantname.R

internal class RecentOrdersCallback(private val fragment: RecentOrdersFragment) {
    fun onItemSelections(selectedItems: List<Pair<RecentOrderItem, Boolean>>) {
        // The error text shows when any item's product has a selectedOption, whether that item is
        // checked or not.
        fragment.binding.tvErrorMsg.setVisibleOrGone(selectedItems.any { (item, _) -> item.product.selectedOption != null })
        fragment.adapter.submitList(selectedItems)
    }

    fun onTotalsUpdated(computed: Pair<Int, Double>) {
        val (totalQuantity, totalCost) = computed
        fragment.binding.apply {
            addToBasketBtn.text = fragment.resourceManager.getQuantityString(
                R.plurals.primary_btn_basket,
                totalQuantity,
                NamedValue("quantity", totalQuantity.toString()),
                NamedValue("price", CurrencyFormatter.format(totalCost, fragment.configDataManager).toString())
            )
            buyNowBtn.text = fragment.resourceManager.getString(
                R.string.secondary_btn_amount,
                NamedValue("amount", CurrencyFormatter.format(totalCost, fragment.configDataManager).toString())
            )
            // Both buttons stay disabled while the checked lines add up to no quantity.
            addToBasketBtn.isEnabled = totalQuantity > 0
            buyNowBtn.isEnabled = totalQuantity > 0
        }
    }

    fun onMenuEnabled(enabled: Boolean) {
        fragment.binding.buyNowBtn.setVisibleOrGone(enabled)
    }

    // Toggles the selection of the clicked item
    fun onItemDisabled(item: RecentOrderItem) {
        fragment.viewModel.selectedItemsSubject.value
            ?.toMutableList()
            ?.run {
                // Items are matched by identity; when none matches, the whole function returns
                // without emitting.
                val existing = firstOrNull { it.first === item } ?: return
                val index = indexOf(existing)
                // Replacing at the same index keeps row order, and emitting the copy re-runs
                // onItemSelections and the totals.
                removeAt(index)
                add(index, item to !existing.second)
                fragment.viewModel.selectedItemsSubject.onNext(this)
            }
    }
}
