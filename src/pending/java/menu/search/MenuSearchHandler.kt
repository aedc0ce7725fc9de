/*
 * Acts as one of several state observers for the search screen, chosen by `mode`. Each mode casts
 * the incoming value to the type it expects and updates the binding or forwards the value. These
 * modes cover the filter button, the filters panel and basket-bar animation, basket totals, query
 * forwarding, the empty/loading placeholder, product selection and the adapter's item list. A
 * value of the wrong type for the mode throws ClassCastException.
 */
package menu.search

import app.menu.MenuAdapter
import android.view.View
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.preorder.BasketInfo
import app.checkout3.CurrencyFormatter
import databinding.MenuSearchBinding
import menu.product.CustomisableProduct
import app.response.AppUtils

// The mode picks which of the screen's state observers this instance is.
class MenuSearchHandler(private val fragment: PreOrderMenuSearchFragment, private val mode: Int)
    : (Any?) -> Unit {
    /**
     * Views are re-read from fragment.getBinding() on every call rather than cached, so each call
     * uses whatever binding the fragment currently holds.
     */
    override fun invoke(state: Any?): Unit {
        when (mode) {
            0 -> {
                val b = (fragment.getBinding() as MenuSearchBinding).filterButton
                // The Triple's positions are read as (showClose, basketItemCount, showFilters).
                val (showClose, basketItemCount, showFilters) = state as Triple<Boolean, Int, Boolean>
                // While filters are shown, the button is always visible, hides its badge, and on
                // click emits false through MenuClickListener mode 4. Otherwise its visibility
                // follows showClose, it shows basketItemCount, and on click emits true through
                // mode 3.
                if (showFilters) {
                    AppUtils.setVisibleOrGone(b, true)
                    b.setImageResource(2131230931)
                    b.setOnClickListener(MenuClickListener(fragment, 4))
                    b.setContentDescription("Apply Filters")
                    b.setBadgeCount(0)
                } else {
                    AppUtils.setVisibleOrGone(b, showClose)
                    b.setImageResource(2131230934)
                    b.setOnClickListener(MenuClickListener(fragment, 3))
                    b.setContentDescription("Show Filters")
                    b.setBadgeCount(basketItemCount)
                }
            }
            1 -> {
                val showFilters = state as Boolean
                // The fragment's filter state is updated before any view changes.
                fragment.getFiltersState().update(showFilters)
                val binding = fragment.getBinding() as MenuSearchBinding
                val transition = TransitionSet()
                transition.addTransition(androidx.transition.ChangeBounds())
                transition.addTransition(androidx.transition.Fade())
                val filters = binding.filtersLayout
                val filterList = filters.filtersRecyclerView
                // The filter list and its children are left out of the transition, so its items
                // are not bounds-animated or faded.
                transition.excludeTarget(filterList, true)
                transition.excludeChildren(filterList, true)
                // Must run before the visibility changes below, so that the transition captures
                // the before and after states.
                TransitionManager.beginDelayedTransition(binding.contentContainer, transition)
                AppUtils.setVisibleOrGone(binding.filtersOverlay, showFilters)
                AppUtils.setVisibleOrGone(filters.filtersContainer, showFilters)
                val basketBar: View = binding.basketBar.root
                // Slide the basket bar off the bottom of the screen while filters are shown
                if (showFilters) {
                    // Moves the bar's top down to the root's bottom edge. For example, with root
                    // height 2000 and bar top 1850, it translates by 150.
                    basketBar.animate().translationY(binding.root.height.toFloat() - basketBar.top).start()
                } else {
                    basketBar.animate().translationY(0.0f).start()
                }
            }
            2 -> {
                val basketInfo = state as BasketInfo
                val binding = fragment.getBinding() as MenuSearchBinding
                val basketBar: View = binding.basketBar.root
                val itemCount = basketInfo.itemCount
                val totalPrice = basketInfo.totalPrice
                // The bar is shown only when itemCount plus totalPrice is above zero. A count of 0
                // with a price of 0.0 hides it.
                AppUtils.setVisibleOrGone(basketBar, itemCount + totalPrice > 0.0)
                binding.basketBar.itemCountTicker.setText(itemCount.toString())
                binding.basketBar.totalTicker.setText(
                    CurrencyFormatter.format(totalPrice, fragment.getCurrencySettings())
                )
            }
            3 -> {
                // The query is passed on unchanged, so an empty string is forwarded as well.
                val query = state as String
                (fragment.getPresenter() as PreOrderMenuSearchPresenterImpl).searchQuerySubject.onNext(query)
            }
            4 -> {
                val menuState = state as MenuState
                val menuEmpty = menuState.menuEmpty
                val binding = fragment.getBinding() as MenuSearchBinding
                val placeholderText = binding.placeholderText
                val placeholderContainer = binding.placeholderContainer
                val progressBar = binding.progressBar
                // Open filters take priority and hide both the spinner and the placeholder,
                // whatever the other flags are.
                if (menuState.showFilters) {
                    AppUtils.setVisibleOrGone(progressBar, false)
                    AppUtils.setVisibleOrGone(placeholderContainer, false)
                    placeholderText.setText(null)
                } else {
                    val enoughForSearch = menuState.enoughForSearch
                    // Checked in order. Empty, loading and enough for search shows only the
                    // spinner. Empty and enough for search without loading shows the placeholder,
                    // and filtersApplied picks which of two strings it shows. For example,
                    // menuEmpty, enoughForSearch and filtersApplied all true with loading false
                    // gives the first string. Every other case hides both.
                    if (menuEmpty && menuState.loading && enoughForSearch) {
                        AppUtils.setVisibleOrGone(progressBar, true)
                        AppUtils.setVisibleOrGone(placeholderContainer, false)
                        placeholderText.setText(null)
                    } else if (menuEmpty && enoughForSearch) {
                        AppUtils.setVisibleOrGone(progressBar, false)
                        AppUtils.setVisibleOrGone(placeholderContainer, true)
                        placeholderText.setText(
                            if (menuState.filtersApplied) fragment.requireHostContext().getString(2131952811)
                            else fragment.requireHostContext().getString(2131952810)
                        )
                    } else {
                        AppUtils.setVisibleOrGone(progressBar, false)
                        AppUtils.setVisibleOrGone(placeholderContainer, false)
                        placeholderText.setText(null)
                    }
                }
            }
            5 -> {
                val product = state as CustomisableProduct
                (fragment.getPresenter() as PreOrderMenuSearchPresenter).onProductSelected(product)
            }
            else -> {
                // A null list is passed through to setItems as is. Reading `.value` creates the
                // adapter on first use.
                val items = state as List<*>?
                (fragment.getMenuAdapterLazy().value as MenuAdapter).setItems(items)
            }
        }
    }
}
