/*
 * A number picker with a transparent divider and text sizes taken from dimension resources.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.shawnlin.numberpicker.NumberPicker

class ExtendedNumberPicker(
    context: Context,
    attrs: AttributeSet?
) : NumberPicker(context, attrs) {
    init {
        setDividerColor(Color.TRANSPARENT)
        // dimension resources for the text sizes
        setTextSize(2131166027)
        setSelectedTextSize(2131166035)
    }

    /**
     * Selected and unselected numbers get the same colour.
     */
    fun setNumberPickerTextColor(color: Int) {
        setTextColor(color)
        setSelectedTextColor(color)
    }
}
