/*
 * Applies one stream value to the categories screen, with kind choosing what the value is and
 * which views change: 0 sets the empty placeholder, 1 opens or closes the filters panel, 2 fills
 * the adapter, 3 navigates to a category, 4 sets the toolbar buttons, 5 enables the back-press
 * callback, and any other kind toggles the progress bar. Each branch casts the untyped value to
 * the shape its fragment subscription emits, so pairing a kind with the wrong stream fails with a
 * ClassCastException. Every branch returns Unit.
 */
package app.preorder.presenter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.preorder.MenuCategoryGroup as MenuCategory
import app.menu.navigation.MenuNavigator
import app.menu.navigation.OpenCategoryEvent
import app.response.AppUtils
import com.google.android.material.card.MaterialCardView
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionSet
import androidx.transition.Fade

class PreOrderMenuCategoriesObserver(
    val fragment: PreOrderMenuCategoriesFragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Placeholder text: shown when the list is empty and nothing is loading
                val state = value as Triple<*, *, *>
                val isEmpty = state.first as Boolean
                val hasFiltersApplied = state.second as Boolean
                val isLoading = state.third as Boolean
                val fragment = this.fragment
                val placeholderTv = fragment.getBinding().placeholderTv
                // For example, isEmpty true with isLoading false shows the text, while loading it
                // stays hidden even for an empty list.
                AppUtils.setVisibleOrGone(placeholderTv, !isLoading && isEmpty)
                val binding = fragment.getBinding()
                // The message depends only on whether filters are applied. It is set even while
                // the text is hidden, so it is already current when shown.
                val text = when (hasFiltersApplied) {
                    true -> fragment.getHostContext().getString(2131952808)
                    false -> fragment.getHostContext().getString(2131952807)
                }
                binding.placeholderTv.text = text
                return Unit
            }
            1 -> {
                // Filters panel opened or closed
                val filtersVisible = value as Boolean
                val fragment = this.fragment
                val binding = fragment.getBinding()
                val resumed = fragment.isResumed
                val filters = binding.filters
                val root = binding.root
                // The layout change goes through beginDelayedTransition only while resumed; before that, such as
                // during restore, the views switch without it.
                if (resumed) {
                    val transition = TransitionSet()
                    transition.addTransition(Fade())
                    transition.addTransition(ChangeBounds())
                    val categoriesRv = binding.categoriesRv
                    // Both lists are excluded together with their children, so their item views
                    // are not faded or resized by the panel transition.
                    transition.excludeTarget(categoriesRv, true)
                    transition.excludeChildren(categoriesRv, true)
                    val filtersRv = filters.filtersRv as RecyclerView
                    transition.excludeTarget(filtersRv, true)
                    transition.excludeChildren(filtersRv, true)
                    // This must run before the visibility and layout changes below. The transition
                    // captures the current state and animates to whatever the next layout pass
                    // produces.
                    TransitionManager.beginDelayedTransition(root, transition)
                }
                AppUtils.setVisibleOrGone(binding.toolbar.titleContainer, !filtersVisible)
                AppUtils.setVisibleOrGone(binding.overlay, filtersVisible)
                AppUtils.setVisibleOrGone(filters.filtersContainer as MaxHeightFrameLayout, filtersVisible)
                val basketCard: View = binding.basket.card as MaterialCardView
                if (filtersVisible) {
                    // Moves the card's top edge to the root's bottom edge, pushing it out of view.
                    // With a root height of 2000 and a card top of 1800 it translates by 200
                    // pixels; closing the panel returns it to 0.
                    basketCard.animate().translationY(root.height.toFloat() - basketCard.top).start()
                } else {
                    basketCard.animate().translationY(0.0f).start()
                }
                return Unit
            }
            2 -> {
                val items = value as List<*>
                fragment.adapter.setItems(items)
                return Unit
            }
            3 -> {
                // The cast fails if the adapter reports anything other than a MenuCategory.
                val category = value as MenuCategory
                val navigator = fragment.getPresenter().navigator as MenuNavigator
                navigator.navigate(OpenCategoryEvent(category, false, null))
                return Unit
            }
            4 -> {
                // Toolbar filter button: "Filter" while the panel is closed, "Apply Filters" while open
                val state = value as Triple<*, *, *>
                val filtersVisible = state.second as Boolean
                val filtersAvailable = state.first as Boolean
                // The count is read as a Number and converted, so any numeric type from the mapper
                // is accepted.
                val activeFilterCount = (state.third as Number).toInt()
                val fragment = this.fragment
                val toolbar = fragment.getBinding().toolbar
                val actionButton = toolbar.actionButton
                val filterButton = toolbar.filterButton
                // Example: with filters available, the panel closed and a count of 2, the filter
                // button shows badge 2 next to the action button. With the panel open, the filter
                // button shows regardless of availability, with badge 0 and no action button.
                if (!filtersVisible) {
                    AppUtils.setVisibleOrGone(filterButton, filtersAvailable)
                    filterButton.setImageResource(2131230934)
                    // In the closed state a tap opens the panel through click kind 2.
                    filterButton.setOnClickListener(PreOrderMenuCategoriesClickListener(fragment, 2))
                    filterButton.contentDescription = "Filter"
                    filterButton.setBadgeCount(activeFilterCount)
                    AppUtils.setVisibleOrGone(actionButton, true)
                    actionButton.setOnClickListener(PreOrderMenuCategoriesClickListener(fragment, 3))
                } else if (filtersVisible) {
                    AppUtils.setVisibleOrGone(filterButton, true)
                    filterButton.setImageResource(2131230931)
                    // In the open state a tap closes the panel through the click listener's
                    // default branch.
                    filterButton.setOnClickListener(PreOrderMenuCategoriesClickListener(fragment, 4))
                    filterButton.contentDescription = "Apply Filters"
                    filterButton.setBadgeCount(0)
                    AppUtils.setVisibleOrGone(actionButton, false)
                } else {
                    AppUtils.setVisibleOrGone(filterButton, false)
                    filterButton.setImageBitmap(null)
                    filterButton.setOnClickListener(null)
                    AppUtils.setVisibleOrGone(actionButton, false)
                }
                return Unit
            }
            5 -> {
                val enabled = value as Boolean
                // This follows panel visibility, so the callback is active only while the filters
                // panel is open.
                fragment.onBackPressedCallback.isEnabled = enabled
                return Unit
            }
            else -> {
                val loading = value as Boolean
                val progressBar = fragment.getBinding().progressBar
                AppUtils.setVisibleOrGone(progressBar, loading)
                return Unit
            }
        }
    }
}
