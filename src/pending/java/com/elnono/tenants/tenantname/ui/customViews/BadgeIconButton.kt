package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageButton
import badge.BadgeCountRunnable
import w5.a_2

// 2130969245 is the default style attribute
class BadgeIconButton(
        context: Context,
        attrs: AttributeSet?
) : AppCompatImageButton(context, attrs, 2130969245) {

    private val badgeDrawable = a_2(context)
    /**
     * 18 dp in pixels. At density 2 this is 36 px.
     */
    private val badgeOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, context.resources.displayMetrics)

    init {
        val redColor = Color.parseColor("#FF4444")
        val state = badgeDrawable.e

        // badge background colour
        state.a.b = redColor
        // Each badge setting is written to both state.a and state.b before the drawable is
        // refreshed.
        state.b.b = redColor
        val backgroundColor = ColorStateList.valueOf(state.b.b)
        val shape = badgeDrawable.b
        if (shape.a.c !== backgroundColor) {
            shape.l(backgroundColor)
            badgeDrawable.invalidateSelf()
        }

        // badge text colour
        if (badgeDrawable.c.a.color != Color.WHITE) {
            state.a.c = Color.WHITE
            state.b.c = Color.WHITE
            badgeDrawable.g()
        }

        // badge gravity
        if (state.b.L != Gravity.TOP or Gravity.END) {
            state.a.L = Gravity.TOP or Gravity.END
            state.b.L = Gravity.TOP or Gravity.END
            badgeDrawable.e()
        }

        // Shows a sample count of 2 in the layout editor preview.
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

        // Offsets are recomputed only when the bounds change, not on every layout pass.
        if (changed) {
            val activityHeight = bottom - top
            val activityWidth = right - left
            val widthMidPoint = activityWidth / 2

            // Example: a 48 px wide button with a 36 px badgeOffset gives 24 - 18 = 6. toInt
            // truncates any fraction.
            val adjustedHorizontal = widthMidPoint - badgeOffset / 2
            val horizontalOffset = adjustedHorizontal.toInt()
            val state = badgeDrawable.e

            // horizontal offsets of the badge
            state.a.P = horizontalOffset
            state.b.P = horizontalOffset
            badgeDrawable.i()
            state.a.R = horizontalOffset
            state.b.R = horizontalOffset
            badgeDrawable.i()

            val heightMidPoint = activityHeight / 2

            // The vertical offset follows the same rule as the horizontal one, using the height.
            // For example, 40 px tall gives 20 - 18 = 2.
            val adjustedVertical = heightMidPoint - badgeOffset / 2
            val verticalOffset = adjustedVertical.toInt()

            // vertical offsets of the badge
            state.a.Q = verticalOffset
            state.b.Q = verticalOffset
            badgeDrawable.i()
            state.a.S = verticalOffset
            state.b.S = verticalOffset
            badgeDrawable.i()
        }
    }


    fun setBadgeCount(count: Int) {
        // The count is posted to the view's message queue rather than applied inside this call.
        post(BadgeCountRunnable(count, 1, this))
    }
}
