/*
 * A scroll view with a height cap read once from XML: onMeasure replaces the parent's height spec
 * with an AT_MOST spec of that height, and content taller than the cap scrolls.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import app.injection.Styleables

class MaxHeightScrollView(
        context: Context,
        attrs: AttributeSet
) : ScrollView(context, attrs) {
    private var maxHeight: Int? = null

    init {
        // No cap is read in the layout editor preview.
        if (!isInEditMode) {
            val a = context.obtainStyledAttributes(attrs, Styleables.MaxHeightScrollView, 0, 0)
            // A value of -1 marks an absent attribute and leaves the view without a cap.
            val maxHeight = a.getDimensionPixelSize(0, -1)
            if (maxHeight != -1) {
                this.maxHeight = maxHeight
            }
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        maxHeight?.let {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST))
        } ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
