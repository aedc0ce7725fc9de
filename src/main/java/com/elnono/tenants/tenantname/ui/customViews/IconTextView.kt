/*
 * Sets the icomoon font as the typeface on creation, so the characters in its text are drawn as
 * that font's glyphs.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.elnono.tenants.tenantname.R

/**
 * Renders icons symbols using fonts.
 */
class IconTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs){
    init {
        // icon font resource
        typeface = ResourcesCompat.getFont(context, R.font.icomoon)
    }
}
