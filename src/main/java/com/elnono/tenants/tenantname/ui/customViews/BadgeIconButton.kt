/*
 * An image button that carries a Material BadgeDrawable with red fill and white text at the
 * top-end corner. Each layout change resets the badge offsets from the button's size.
 * setBadgeCount posts a BadgeCountRunnable to the view's queue rather than applying the count
 * inline.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageButton
import badge.BadgeCountRunnable
import com.google.android.material.badge.BadgeDrawable

// 2130969245 is the default style attribute
class BadgeIconButton(
        context: Context,
        attrs: AttributeSet?
) : AppCompatImageButton(context, attrs, com.google.android.material.R.attr.imageButtonStyle) {

    val badgeDrawable = BadgeDrawable.create(context)
    /**
     * 18dp converted to pixels for the screen's density.
     */
    private val badgeOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, context.resources.displayMetrics)

    init {
        val redColor = Color.parseColor("#FF4444")

        // badge background colour
        badgeDrawable.setBackgroundColor(redColor)

        // badge text colour
        badgeDrawable.setBadgeTextColor(Color.WHITE)

        // badge gravity
        badgeDrawable.setBadgeGravity(Gravity.TOP or Gravity.END)

        // This runs only in the layout editor preview, where it shows a sample count.
        if (this.isInEditMode) {
            setBadgeCount(2)
        }
    }

    override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        // The offsets are recomputed only when the bounds have changed.
        if (changed) {
            val activityHeight = bottom - top
            val activityWidth = right - left
            val widthMidPoint = activityWidth / 2

            // A 48px-wide button with an 18dp offset at density 2 (36px) gives 24 - 18 = 6px.
            val adjustedHorizontal = widthMidPoint - badgeOffset / 2
            val horizontalOffset = adjustedHorizontal.toInt()

            // horizontal offsets of the badge (with and without text)
            badgeDrawable.setHorizontalOffset(horizontalOffset)

            val heightMidPoint = activityHeight / 2

            val adjustedVertical = heightMidPoint - badgeOffset / 2
            val verticalOffset = adjustedVertical.toInt()

            // vertical offsets of the badge (with and without text)
            badgeDrawable.setVerticalOffset(verticalOffset)
        }
    }


    fun setBadgeCount(count: Int) {
        // post queues the runnable on the view's UI thread, so it runs after the work already
        // queued there.
        post(BadgeCountRunnable(count, 1, this))
    }
}
