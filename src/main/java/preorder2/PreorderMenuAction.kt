/*
 * Applies preorder menu state to PreOrderMainFragment's views, with each kind handling one kind of
 * emitted value. These values include the category list, the current PreorderSection, filter badge
 * data, the loading flag, connectivity flags, a product to add and a picked category. Most
 * branches only update views or call the fragment or presenter and then return Unit, while kind 9
 * returns the presenter's sortedItems as a value. Section changes control which of the category
 * layout, empty view, picker frame and summary card are visible. They also toggle the back
 * callback and the picker's showOnlySelectedCategory flag, which PreorderSummaryAction later
 * reads.
 */
package preorder2

import app.disposal.Optional2
import app.menu.MenuCategory
import menu.product.CustomisableProduct
import app.response.AppUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionSet
import androidx.transition.Fade

class PreorderMenuAction(val fragment: PreOrderMainFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val categories = arg as List<MenuCategory>
                fragment.binding.categoryPicker.setUpWithCategories(categories)
                Unit
            }
            1 -> { // applySection
                // Only the second element of the pair is used; the first is ignored.
                val (_, value) = arg as Pair<*, PreorderSection>
                val section = value
                val notMain = section != PreorderSection.MAIN
                // The back callback is enabled for every section except MAIN.
                fragment.backCallback.setActive(notMain)
                val binding = fragment.binding
                val resumed = fragment.isResumed
                val maxHeightFrame = binding.maxHeightFrame
                val toolbar = binding.toolbarBinding
                val root = binding.root
                // The change animates only while the fragment is resumed; otherwise the visibility
                // changes below apply at once.
                if (resumed) {
                    val transition = TransitionSet().apply {
                        addTransition(Fade())
                        addTransition(ChangeBounds())
                        // Both recyclers and the max-height frame, together with their children,
                        // are excluded. The fade and bounds change therefore animate the
                        // surrounding layout but not list contents.
                        val toolbarRecycler = toolbar.recycler as RecyclerView
                        excludeTarget(toolbarRecycler, true)
                        excludeChildren(toolbarRecycler, true)
                        val recycler = binding.recycler
                        excludeChildren(recycler, true)
                        excludeTarget(recycler, true)
                        excludeChildren(maxHeightFrame, true)
                        excludeTarget(maxHeightFrame, true)
                    }
                    TransitionManager.beginDelayedTransition(root, transition)
                }
                val picker = binding.categoryPicker
                val empty = binding.empty
                val toolbarGroup = binding.toolbarGroup
                val pickerFrame = toolbar.pickerFrame as MaxHeightFrameLayout
                val placeholder = binding.placeholder
                val categoryLayout = toolbarGroup.categoryLayout
                // A null placeholder means the layout has no placeholder view, which
                // PreorderMenuInflater allows. Each layout variant has its own visibility table.
                if (placeholder == null) {
                    when (section) {
                        PreorderSection.MAIN -> {
                            AppUtils.setVisibleOrGone(categoryLayout, true)
                            AppUtils.setVisibleOrGone(empty, false)
                            AppUtils.setVisibleOrGone(maxHeightFrame, true)
                            // MAIN shows only the selected category, and PreorderSummaryAction
                            // checks this flag before opening the full category list.
                            picker.showOnlySelectedCategory = true
                            AppUtils.setVisibleOrGone(pickerFrame, false)
                        }
                        PreorderSection.CATEGORIES -> {
                            AppUtils.setVisibleOrGone(categoryLayout, true)
                            AppUtils.setVisibleOrGone(empty, true)
                            AppUtils.setVisibleOrGone(maxHeightFrame, true)
                            picker.showOnlySelectedCategory = false
                            AppUtils.setVisibleOrGone(pickerFrame, false)
                        }
                        else -> {
                            // Any section other than MAIN or CATEGORIES hides the category layout
                            // and max-height frame and shows the picker frame and empty view
                            // instead.
                            AppUtils.setVisibleOrGone(categoryLayout, false)
                            AppUtils.setVisibleOrGone(empty, true)
                            AppUtils.setVisibleOrGone(maxHeightFrame, false)
                            AppUtils.setVisibleOrGone(pickerFrame, true)
                        }
                    }
                } else {
                    // When a placeholder is present, the max-height frame stays visible and the
                    // picker always lists all categories, whatever the section.
                    AppUtils.setVisibleOrGone(maxHeightFrame, true)
                    picker.showOnlySelectedCategory = false
                    when (section) {
                        PreorderSection.MAIN, PreorderSection.CATEGORIES -> {
                            AppUtils.setVisibleOrGone(categoryLayout, true)
                            AppUtils.setVisibleOrGone(empty, false)
                            AppUtils.setVisibleOrGone(pickerFrame, false)
                        }
                        else -> {
                            AppUtils.setVisibleOrGone(categoryLayout, false)
                            AppUtils.setVisibleOrGone(empty, true)
                            AppUtils.setVisibleOrGone(pickerFrame, true)
                        }
                    }
                }
                val summary = binding.summaryCard.root as MaterialCardView
                if (section != PreorderSection.MAIN) {
                    // Slides the card down by the distance from its top to the root's bottom. For
                    // example, a root height of 2000 and a card top of 1750 give 250, which moves
                    // the card just out of view; MAIN brings it back to 0.
                    val target = root.height.toFloat() - summary.top
                    summary.animate().translationY(target).start()
                } else {
                    summary.animate().translationY(0f).start()
                }
                Unit
            }
            2 -> { // filter button
                // The triple holds the filter-visible flag, the section and a badge count. The
                // count may be any Number and is truncated to Int.
                val (first, value, newValue) = arg as Triple<Boolean, PreorderSection, Number>
                val section = value
                val isFilterVisible = first
                val badgeCount = newValue.toInt()
                val binding = fragment.binding
                val toolbarGroup = binding.toolbarGroup
                val filterContainer = toolbarGroup.filterContainer
                val filterButton = toolbarGroup.filterButton
                when (section) {
                    // MAIN shows the filter button only when the flag is set, with the current
                    // badge count, and always shows the filter container.
                    PreorderSection.MAIN -> {
                        AppUtils.setVisibleOrGone(filterButton, isFilterVisible)
                        filterButton.setImageResource(2131230934)
                        filterButton.setOnClickListener(FragmentClick(fragment, 1))
                        filterButton.contentDescription = "Filter"
                        filterButton.setBadgeCount(badgeCount)
                        AppUtils.setVisibleOrGone(filterContainer, true)
                        filterContainer.setOnClickListener(FragmentClick(fragment, 2))
                    }
                    PreorderSection.CATEGORIES -> {
                        AppUtils.setVisibleOrGone(filterButton, false)
                        // In CATEGORIES both the button and the container are hidden, and the
                        // button's image and listener are cleared.
                        filterButton.setImageBitmap(null)
                        filterButton.setOnClickListener(null)
                        AppUtils.setVisibleOrGone(filterContainer, false)
                    }
                    else -> {
                        // Other sections always show the button, whatever the flag says, with a
                        // different icon, a different listener and a zero badge.
                        AppUtils.setVisibleOrGone(filterButton, true)
                        filterButton.setImageResource(2131230931)
                        filterButton.setOnClickListener(FragmentClick(fragment, 3))
                        filterButton.contentDescription = "Apply Filters"
                        filterButton.setBadgeCount(0)
                        AppUtils.setVisibleOrGone(filterContainer, false)
                    }
                }
                Unit
            }
            3 -> {
                val isLoading = arg as Boolean
                val progressBar = (fragment.binding).progressBar
                AppUtils.setVisibleOrGone(progressBar, isLoading)
                Unit
            }
            4 -> {
                val (first, second, third) = arg as Triple<Boolean, Boolean, Boolean>
                val isCurrentlyConnected = first
                val showPrimaryText = second
                val isLive = third
                val placeholder = fragment.binding.placeholderTv
                // The placeholder shows only when the device is connected and not live, so any
                // triple of the form (true, *, false) shows it. The text is set in every case,
                // from one of two string resources.
                AppUtils.setVisibleOrGone(placeholder, !isLive && isCurrentlyConnected)
                val text = if (showPrimaryText) fragment.requireHostContext().getString(2131952808)
                else fragment.requireHostContext().getString(2131952807)
                fragment.binding.placeholderTv.text = text
                Unit
            }
            5 -> {
                val customisableProduct = arg as CustomisableProduct
                (fragment.presenter).addToBasket(customisableProduct)
                Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val selectables = arg as List<PreorderSelectableCategoryItem>
                // The same list is handed both to the adapter and to the BoundAction submitted
                // with it.
                fragment.adapter.submit(selectables, BoundAction(fragment, 16, selectables))
                Unit
            }
            7 -> {
                val selectedCat = arg as MenuCategory
                fragment.binding.categoryPicker.setSelectedCategory(selectedCat)
                Unit
            }
            8 -> {
                val opt = arg as Optional2<*>
                // An empty Optional2 or a null value leaves the current category unchanged.
                val picked = opt.value as MenuCategory?
                if (picked != null) {
                    fragment.pickCategory(picked)
                }
                Unit
            }
            9 -> { // returns the presenter's sorted items
                val list = arg as List<*>
                fragment.presenter.sortedItems
            }
            else -> {
                // Only true resets the state to MAIN, and false does nothing. A non-Boolean
                // argument throws ClassCastException.
                if (arg as Boolean) {
                    fragment.stateSubject.onNext(PreorderSection.MAIN)
                }
                Unit
            }
        }
    }
}
