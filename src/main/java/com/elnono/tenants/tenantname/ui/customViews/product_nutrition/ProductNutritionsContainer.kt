/*
 * Shows a vertical stack of NutritionView groups, one per NutritionalGroup. Group views are reused
 * by position when the list is set again. After each setup or calories-only change,
 * updateVisibility hides the unflagged items when only flagged ones are wanted. It moves dividers
 * to every visible item except the last, and it hides empty groups and, when none is left, the
 * whole container. setExpanded is the inverse of setCaloriesOnly. The colorizer is pushed to the
 * rows when it is set and again after every setup.
 */
package com.elnono.tenants.tenantname.ui.customViews.product_nutrition

import app.response.isVisible
import app.response.setVisibleOrGone
import app.ui.theme.ViewColorizer
import menu.product.NutritionalGroup
import menu.product.NutritionalValue
import nutrition.NutritionView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

internal class ProductNutritionsContainer(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs, 0, 0) {

    private val nutritionRows = mutableListOf<NutritionView>()

    private var uiDecorator: ViewColorizer? = null
        set(value) {
            field = value
            // A null colorizer is stored but not passed to the rows, so they keep their previous
            // one.
            value?.let {
                nutritionRows.forEach { view -> view.uiDecorator = it }
            }
        }
    private var onlyShowCalories = false
        set(value) {
            field = value
            updateVisibility()
        }

    init {
        orientation = VERTICAL
        // Converts 16dp to pixels for the left and right padding.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, 0, padding, 0)
        // In a layout editor preview, a hidden container is filled with one sample group so that
        // it has something to show.
        if (isInEditMode && !isVisible) {
            setUpWithProductNutritions(
                listOf(
                    NutritionalGroup(
                        "Nutrition", listOf(
                            NutritionalValue("Energy", "550 kcal", true)
                        )
                    )
                )
            )
        }
    }

    private fun updateVisibility() {
        nutritionRows.forEach { nutritionView ->
            nutritionView.items.filter { it.nutritionalValue?.isFlagged != true }
                .forEach { it.setVisibleOrGone(!onlyShowCalories) }
            // Counted after the toggling above, so it reflects the new state.
            val visibleCount = nutritionView.items.count { it.isVisible }

            // Every visible item except the last gets a divider. For example, with 3 visible
            // items, indexes 0 and 1 show one and index 2 does not.
            nutritionView.items
                .filter { it.isVisible }
                .forEachIndexed { index, nutritionItem ->
                    nutritionItem.setDividerVisibility(index != visibleCount - 1)
                }
            // A group with no visible item is hidden entirely.
            nutritionView.setVisibleOrGone(visibleCount > 0)
        }
        // The container itself is hidden when every group is hidden, including when there are no
        // groups at all.
        this.setVisibleOrGone(nutritionRows.any { it.isVisible })
    }

    fun setCaloriesOnly(onlyCalories: Boolean) {
        onlyShowCalories = onlyCalories
    }

    /**
     * The product screen's switch between its full and its short details: expanded shows every
     * nutrient, collapsed only the flagged ones (as [setCaloriesOnly]).
     */
    fun setExpanded(expanded: Boolean) {
        // Expanded true means calories-only false.
        setCaloriesOnly(!expanded)
    }

    fun setDecorator(uiDecorator: ViewColorizer) {
        this.uiDecorator = uiDecorator
    }

    /**
     * The first views, up to the count of new groups, are reused in place. With 5 old views and 3
     * groups, views 0–2 are refilled and 3–4 are removed. With 2 old views and 4 groups, both are
     * refilled and 2 are added at the end.
     */
    fun setUpWithProductNutritions(nutritions: List<NutritionalGroup>) {
        // attempt to reuse old views
        val reUsable = nutritionRows.take(nutritions.size)
        (nutritionRows - reUsable)
            .forEach { nutritionView ->
                removeView(nutritionView)
            }
        // The list is refilled below in group order, reused views first and then new ones.
        nutritionRows.clear()

        nutritions.forEachIndexed { index, nutritionGroup ->
            val view = reUsable.getOrNull(index)
            if (view != null) {
                view.setUpWithNutritionInformation(nutritionGroup)
                nutritionRows.add(view)
            } else {
                val nutritionView = NutritionView(context)
                nutritionView.setUpWithNutritionInformation(nutritionGroup)
                addView(nutritionView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                nutritionRows.add(nutritionView)
            }
        }

        // Visibility runs before the colorizer is applied, and both cover new and reused rows.
        updateVisibility()
        uiDecorator?.let {
            nutritionRows.forEach { view -> view.uiDecorator = it }
        }
    }
}
