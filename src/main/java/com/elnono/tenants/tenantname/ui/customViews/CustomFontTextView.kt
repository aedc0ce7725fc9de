/*
 * A text view that loads a custom typeface and scales every text size by a percentage read from an
 * integer resource. Both setTextSize overloads go through the scaling one.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.elnono.base.ui.custom_views.PepperTextView
import account.support.FontLoader

class CustomFontTextView : PepperTextView {
    private var fontScale: Float = 1f

    constructor(context: Context) : super(context) {
        applyFontSettings(context)
    }

    /**
     * attrs must not be null here, because the !! throws NullPointerException otherwise.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs!!) {
        applyFontSettings(context)
    }

    override fun setTextSize(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size * fontScale)
    }

    private fun applyFontSettings(context: Context) {
        typeface = FontLoader.loadCustomFont(context)
        includeFontPadding = false
        // font scale in percent
        fontScale = resources.getInteger(2131427331) / 100f
        // Applies the current pixel size again through the scaling override, so 40px with a
        // resource value of 110 becomes 44px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
}
