/*
 * A horizontal row that holds a scrolling vertical list of ProductVariantView rows, with a
 * tappable chevron icon on its right. setUpWithVariants builds one row per product, hands each row
 * the current colorizer and config manager, and sends row taps to onVariantClick. Any change to
 * expanded or selectedVariantId runs updateVariantSelection and then updateVisibility. When
 * collapsed, only the selected row and the icon show; when expanded, every row shows and the icon
 * is gone. Setting uiDecorator or configDataManager pushes the value to rows that already exist,
 * and rows built later copy it when they are created.
 */
package com.elnono.tenants.tenantname.ui.customViews.prod_variant_picker

import app.analytics.ConfigDataManager
import app.response.isVisible
import app.response.setVisibleOrGone
import app.ui.theme.ViewColorizer
import com.elnono.tenants.tenantname.R
import menu.product.CustomisableProduct
import variantpicker.ProductVariantView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

internal class ProductVariantPickerContainer(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs, DEFAULT_FLAGS) {

    private val expandIcon: ImageView
    /**
     * Kept in the same order as the children of variantsLayout and rebuilt together with them, so
     * each loop over it reaches every row on screen.
     */
    private val variantViews = mutableListOf<ProductVariantView>()
    private val variantsLayout: LinearLayout

    var uiDecorator: ViewColorizer? = null
        set(value) {
            field = value
            applyToVariants()
        }
    var configDataManager: ConfigDataManager? = null
        set(value) {
            field = value
            applyToVariants()
        }

    var expanded: Boolean = false
        set(value) {
            // Assigning the current value again does nothing, so repeated sets from the screen do
            // not redo the row updates.
            if (value != field) {
                field = value
                updateVariantSelection()
                updateVisibility()
            }
        }

    /** [expanded] under the name the product screen sets it by. */
    @set:JvmName("setIsExpanded")
    var isExpanded: Boolean
        get() = expanded
        set(value) {
            expanded = value
        }

    var selectedVariantId: String? = null
        set(value) {
            // Comparison is by string value. Null clears the selection, so no row counts as
            // selected and a collapsed picker shows only the icon.
            if (value != field) {
                field = value
                updateVariantSelection()
                updateVisibility()
            }
        }

    var onVariantClick: ((CustomisableProduct) -> Unit)? = null
    var onExpandIvClick: (() -> Unit)? = null

    // The same properties under the setter names the product screen calls them by.
    @JvmName("applyUiDecorator")
    fun setUiDecorator(decorator: ViewColorizer?) { uiDecorator = decorator }

    @JvmName("applyConfigDataManager")
    fun setConfigDataManager(manager: ConfigDataManager?) { configDataManager = manager }

    /** Any function of the tapped variant; its result is ignored. */
    @JvmName("applyOnVariantClick")
    fun setOnVariantClick(action: ((CustomisableProduct) -> Any?)?) {
        // Wraps a callback of any return type into one that returns Unit. Passing null clears the
        // handler.
        onVariantClick = action?.let { { product: CustomisableProduct -> it(product); Unit } }
    }

    /** Any function without arguments; its result is ignored. */
    @JvmName("applyOnExpandIvClick")
    fun setOnExpandIvClick(action: (() -> Any?)?) {
        onExpandIvClick = action?.let { { it(); Unit } }
    }

    init {
        orientation = HORIZONTAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val scrollView = ScrollView(context).apply {
            id = View.generateViewId()
        }
        // Zero width with weight 1 lets the scroll view take all the width that the icon leaves
        // over.
        addView(scrollView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        variantsLayout = LinearLayout(context).apply {
            orientation = VERTICAL
            id = View.generateViewId()
        }
        scrollView.addView(variantsLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        expandIcon = ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_chevron_left)
            // The chevron drawable is shown turned a quarter turn.
            rotation = 90f

            val padding = context.resources.getDimensionPixelSize(R.dimen.spacing_day)
            setPadding(padding, padding, padding, padding)

            val outValue = TypedValue()
            // Resolves the theme's borderless selectable background to a resource id, which gives
            // the icon its touch feedback.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
            setBackgroundResource(outValue.resourceId)
        }

        // onExpandIvClick is read at tap time, so a handler set after init still takes effect.
        expandIcon.setOnClickListener {
            onExpandIvClick?.invoke()
        }
        addView(expandIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun applyToVariants() {
        // Only a non-null colorizer tints the icon. With null, the icon keeps whatever tint it
        // already had, while the rows receive the null.
        uiDecorator?.applyImageTint(expandIcon)
        variantViews.forEach {
            it.uiDecorator = uiDecorator
            it.configDataManager = configDataManager
        }
    }

    private fun updateVariantSelection() {
        expandIcon.setVisibleOrGone(!expanded)
        variantViews.forEach {
            // A row counts as selected only when an id is set and matches its variant's productId.
            // With no selection, or a row without a variant, the row is unselected.
            it.variantSelected = selectedVariantId != null && it.variant?.productId == selectedVariantId
            it.expanded = expanded
        }
    }

    private fun updateVisibility() {
        // Updates the icon only when its state differs from the wanted one, which is visible
        // exactly when collapsed.
        if (expandIcon.isVisible != !expanded) {
            expandIcon.setVisibleOrGone(!expanded)
        }

        for (variant in variantViews) {
            // Collapsed: visible unselected rows are hidden, the selected row is shown, and
            // already hidden rows are skipped. Expanded: hidden rows are shown.
            if (variant.isVisible != expanded || variant.variantSelected) {
                variant.setVisibleOrGone(expanded || variant.variantSelected)
            }
        }
    }

    fun setUpWithVariants(variants: List<CustomisableProduct>) {
        // The old rows are dropped from both the layout and the list, so the two stay one-to-one.
        variantsLayout.removeAllViews()
        variantViews.clear()

        for (product in variants) {
            val prodView = ProductVariantView(context).apply {
                uiDecorator = this@ProductVariantPickerContainer.uiDecorator
                configDataManager = this@ProductVariantPickerContainer.configDataManager

                variant = product
                // Reads the container's onVariantClick at tap time, so replacing the handler later
                // reaches existing rows.
                onVariantClick = { this@ProductVariantPickerContainer.onVariantClick?.invoke(it) }
            }
            variantsLayout.addView(prodView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            variantViews.add(prodView)
        }

        // New rows start with no selection state, so the current expanded and selected values are
        // applied to them here.
        updateVariantSelection()
        updateVisibility()
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
