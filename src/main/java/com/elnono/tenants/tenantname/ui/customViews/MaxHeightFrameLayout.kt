/*
 * A frame layout that, once maxHeight is set from XML or in code, measures itself with an AT_MOST
 * spec of that height instead of the parent's height spec.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.injection.Styleables

class MaxHeightFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var maxHeight: Int? = null
        set(value) {
            field = value
            this.requestLayout()
        }

    init {
        // Skipped in the layout editor preview, so no cap applies there.
        if (!isInEditMode && attrs != null) {
            val a = context.obtainStyledAttributes(attrs, Styleables.MaxHeightFrameLayout)
            a?.let {
                // A value of -1 marks an absent attribute and leaves maxHeight null.
                val maxHeight = it.getDimensionPixelSize(0, -1)
                if (maxHeight != -1) {
                    this.maxHeight = maxHeight
                }
                it.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        maxHeight?.let {
            // The parent's height spec is dropped: with an EXACTLY 800px spec and maxHeight 300,
            // the layout is at most 300px.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST))
        } ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
