/*
 * A card button that shows a label and an optional image, in one of two colour states. Setting
 * active, activeText or image calls updateViews. moduleItem and uiDecorator take effect only on
 * the next such call. updateViews uses the binding made in onFinishInflate, so it must not run
 * before inflation has finished. Inactive, the card takes buttonColor (black if none) and the
 * label takes buttonTextColor (white if none) and moduleItem's title. Active swaps those colours,
 * shows activeText and adds a 1.5dp border.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4

import app.databinding.CtaBinding
import app.response.setVisibleOrGone
import ui.theme.ColorScheme
import com.google.android.material.card.MaterialCardView
import com.dorvono.peppersdk.model.view.ModuleItem

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue

class CTAItemView(context: Context, attrs: AttributeSet) : MaterialCardView(context, attrs) {

    private lateinit var binding: CtaBinding

    var moduleItem: ModuleItem? = null
    var uiDecorator: ColorScheme? = null

    var active: Boolean = false
        /**
         * Renaming the property setter for the JVM keeps it from clashing with the explicit
         * setActive below.
         */
        @JvmName("activeValue") set(value) {
            field = value
            updateViews()
        }

    var activeText: CharSequence? = null
        @JvmName("activeTextValue") set(value) {
            field = value
            updateViews()
        }

    // The home item factory sets these through their setter names.
    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setActiveText(text: CharSequence?) {
        activeText = text
    }

    var image: Drawable? = null
        set(value) {
            field = value
            updateViews()
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CtaBinding.bind(this)
    }

    private val buttonBackgroundColor
        get() = if (active) uiDecorator?.buttonTextColor ?: Color.WHITE else uiDecorator?.buttonColor ?: Color.BLACK

    private val titleText
        get() = if (active) activeText else moduleItem?.title

    private val buttonBorderWidth
        get() = if (active) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.displayMetrics).toInt() else 0

    private val titleTextColor
        get() = if (active) uiDecorator?.buttonColor ?: Color.BLACK else uiDecorator?.buttonTextColor ?: Color.WHITE

    fun updateViews() {
        setCardBackgroundColor(buttonBackgroundColor)

        binding.label.setTextColor(titleTextColor)
        binding.label.text = titleText

        // Without an image, the border goes on the card itself.
        if (image == null) {
            binding.imageView.setVisibleOrGone(false)
            binding.imageView.setImageDrawable(null)
            strokeWidth = buttonBorderWidth
            binding.label.background = null
        } else {
            binding.imageView.setVisibleOrGone(true)
            binding.imageView.setImageDrawable(image)
            // With an image, the card has no stroke. The border is drawn around the label instead,
            // in the card's stroke colours.
            strokeWidth = 0

            val background = GradientDrawable()
            background.setStroke(buttonBorderWidth, strokeColorStateList)
            // Pairs run top-left, top-right, bottom-right, bottom-left, so only the label's bottom
            // corners follow the card radius.
            background.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            binding.label.background = background
        }
    }
}
