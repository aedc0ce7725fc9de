/*
 * Reacts to basket and category events on the preorder screen. Kind 0 refreshes the summary card
 * from BasketInfo, and any other kind decides between opening the category list and picking a
 * category. The two public constructors take the same arguments in swapped order, and that order
 * alone selects kind 0 or kind 1.
 */
package preorder2

import app.analytics.AnalyticsTracker
import app.preorder.BasketInfo
import app.databinding.PreOrderMainBinding
import app.menu.MenuCategory
import app.response.AppUtils
import app.checkout3.CurrencyFormatter
import com.google.android.material.card.MaterialCardView
import com.robinhood.ticker.TickerView

class PreorderSummaryAction private constructor(
    val kind: Int,
    val fragment: PreOrderMainFragment,
    val binding: PreOrderMainBinding
) : (Any?) -> Any? {

    constructor(binding: PreOrderMainBinding, fragment: PreOrderMainFragment) : this(0, fragment, binding)

    constructor(fragment: PreOrderMainFragment, binding: PreOrderMainBinding) : this(1, fragment, binding)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> { // update summary card
                val basket = arg as BasketInfo
                val summary = binding.summaryCard.root as MaterialCardView
                val itemCount = basket.totalItemCount
                val subtotalPrice = basket.subtotalPrice
                // The card is hidden only when the count plus the subtotal is not positive. For
                // example, 0 items at 0.0 hides it, while 1 item at 0.0 shows it.
                AppUtils.setVisibleOrGone(summary, itemCount + subtotalPrice > 0.0)
                val summaryCard = binding.summaryCard
                (summaryCard.itemCount as TickerView).text = itemCount.toString()
                val formatted = CurrencyFormatter.format(subtotalPrice, fragment.currency())
                (summaryCard.total as TickerView).text = formatted
                Unit
            }
            else -> { // open the category picker or pick the category
                // A tap opens CATEGORIES instead of picking when four things hold: the section is
                // MAIN, the picker is compact, the list is idle (scrollState 0) and there is more
                // than one sorted item. Otherwise a non-null category is picked.
                val selected = arg as MenuCategory?
                val section = fragment.stateSubject.value
                if (section == PreorderSection.MAIN) {
                    val picker = fragment.binding.categoryPicker
                    if (picker.showOnlySelectedCategory) {
                        val recycler = binding.recycler
                        if (recycler.scrollState == 0) {
                            val presenter = fragment.presenter
                            // An unset value counts as an empty list, so the category list cannot
                            // open before items arrive.
                            val sortedItems = presenter.sortedItems.valueOrDefault(emptyList<Any>()) as List<*>
                            if (sortedItems.size > 1) {
                                AnalyticsTracker.logEvent("PreOrder_Category_Picker_Open")
                                fragment.stateSubject.onNext(PreorderSection.CATEGORIES)
                                return Unit
                            }
                        }
                    }
                }
                if (selected != null) {
                    fragment.pickCategory(selected)
                }
                Unit
            }
        }
    }
}
