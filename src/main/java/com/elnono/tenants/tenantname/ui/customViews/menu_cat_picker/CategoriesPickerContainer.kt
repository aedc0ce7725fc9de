package com.elnono.tenants.tenantname.ui.customViews.menu_cat_picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import app.menu.MenuCategory
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The row of menu categories at the top of the pre-order menu: one chip per category, the selected
 * one checked. While [showOnlySelectedCategory] is true only the selected category's chip shows
 * (the collapsed picker of the menu section); otherwise every category shows (the categories
 * section). A tap on a chip is reported to the click listener with its category.
 */
class CategoriesPickerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val chipGroup = ChipGroup(context)
    private var categories: List<MenuCategory> = emptyList()
    private var selected: MenuCategory? = null
    private var onCategoryClick: ((MenuCategory) -> Unit)? = null

    var showOnlySelectedCategory: Boolean = false
        set(value) {
            field = value
            updateVisibleChips()
        }

    init {
        isHorizontalScrollBarEnabled = false
        chipGroup.isSingleLine = true
        chipGroup.isSingleSelection = true
        addView(chipGroup, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnCategoryClickListener(listener: ((MenuCategory) -> Unit)?) {
        onCategoryClick = listener
    }

    /** Shows one chip per category, in the given order; the selection is kept when still listed. */
    fun setUpWithCategories(categories: List<MenuCategory>) {
        this.categories = categories
        chipGroup.removeAllViews()
        for (category in categories) {
            val chip = Chip(context)
            chip.text = category.title
            chip.isCheckable = true
            chip.isChecked = category == selected
            chip.setOnClickListener { onCategoryClick?.invoke(category) }
            chipGroup.addView(chip)
        }
        updateVisibleChips()
    }

    /** Checks the chip of [category] and scrolls it into view. */
    fun setSelectedCategory(category: MenuCategory) {
        selected = category
        val index = categories.indexOf(category)
        for (i in 0 until chipGroup.childCount) {
            (chipGroup.getChildAt(i) as Chip).isChecked = i == index
        }
        updateVisibleChips()
        if (index >= 0) {
            val chip = chipGroup.getChildAt(index)
            post { smoothScrollTo(chip.left, 0) }
        }
    }

    private fun updateVisibleChips() {
        val index = categories.indexOf(selected)
        for (i in 0 until chipGroup.childCount) {
            chipGroup.getChildAt(i).visibility =
                if (!showOnlySelectedCategory || index < 0 || i == index) View.VISIBLE else View.GONE
        }
    }
}
