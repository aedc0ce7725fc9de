package com.elnono.base.ui.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import app.ui.counter.CounterClickListener
import app.ui.counter.CounterListener
import com.google.android.material.card.MaterialCardView

/**
 * A quantity picker: a card holding a minus button, the count and a plus button. The count stays
 * within [minCount]..[maxCount]; each button is disabled at its bound. The plus and minus buttons
 * (CounterClickListener, modes 0 and 1) change the count and then call [onIncrement] or
 * [onDecrement]; every change of the count is reported to the count-change listener.
 */
class PlusMinusCounter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    /** Called after the plus button raised the count. */
    @JvmField
    var onIncrement: (() -> Unit)? = null

    /** Called after the minus button lowered the count. */
    @JvmField
    var onDecrement: (() -> Unit)? = null

    private var countChangeListener: CounterListener? = null

    private val minusButton = AppCompatImageButton(context)
    private val plusButton = AppCompatImageButton(context)
    private val countText = PepperTextView(context)

    var minCount: Int = 0
        set(value) {
            field = value
            // A raised minimum pulls the count up to it.
            if (count < value) count = value else updateButtons()
        }

    var maxCount: Int = Int.MAX_VALUE
        set(value) {
            field = value
            if (count > value) count = value else updateButtons()
        }

    var count: Int = 0
        @JvmName("countValue") get
        @JvmName("countValue") set(value) {
            val bounded = value.coerceIn(minCount, maxOf(minCount, maxCount))
            val changed = bounded != field
            field = bounded
            countText.text = bounded.toString()
            updateButtons()
            if (changed) countChangeListener?.onQuantityChanged(bounded)
        }

    init {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
        minusButton.setImageDrawable(SignDrawable(false))
        minusButton.background = null
        minusButton.contentDescription = "-"
        plusButton.setImageDrawable(SignDrawable(true))
        plusButton.background = null
        plusButton.contentDescription = "+"
        countText.gravity = Gravity.CENTER
        countText.minWidth = size
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        row.addView(minusButton, LinearLayout.LayoutParams(size, size))
        row.addView(countText, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        row.addView(plusButton, LinearLayout.LayoutParams(size, size))
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        plusButton.setOnClickListener(CounterClickListener(this, 0))
        minusButton.setOnClickListener(CounterClickListener(this, 1))
        countText.text = count.toString()
        updateButtons()
    }

    // The screens read and set the count, and show a text of their own, through these names.
    fun getCount(): Int = count

    fun setCount(value: Int) {
        count = value
    }

    /** Shows [text] in place of the count until the count next changes. */
    fun setText(text: CharSequence?) {
        countText.text = text
    }

    fun setOnCountChangeListener(listener: CounterListener?) {
        countChangeListener = listener
    }

    fun setOnPlusClickedCallback(callback: () -> Unit) {
        onIncrement = callback
    }

    fun setOnMinusClickedCallback(callback: () -> Unit) {
        onDecrement = callback
    }

    /** Colours the count and both signs. */
    fun setMainColor(color: Int) {
        countText.setTextColor(color)
        val tint = ColorStateList.valueOf(color)
        minusButton.imageTintList = tint
        plusButton.imageTintList = tint
    }

    /** Draws a 1dp outline of [color] around the card. */
    fun setOutlineColor(color: Int) {
        strokeColor = color
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
    }

    /** The same as [setOutlineColor]. */
    fun applyStrokeColor(color: Int) = setOutlineColor(color)

    private fun updateButtons() {
        minusButton.isEnabled = count > minCount
        plusButton.isEnabled = count < maxCount
        // A disabled sign is drawn faded.
        minusButton.alpha = if (minusButton.isEnabled) 1f else 0.4f
        plusButton.alpha = if (plusButton.isEnabled) 1f else 0.4f
    }

    /** A plus or minus sign drawn with the image tint (the text colour by default). */
    private class SignDrawable(private val plus: Boolean) : android.graphics.drawable.Drawable() {
        private val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        private var tint: ColorStateList? = null

        override fun draw(canvas: android.graphics.Canvas) {
            val b = bounds
            val len = minOf(b.width(), b.height()) * 0.3f
            paint.strokeWidth = len / 5f
            paint.color = tint?.getColorForState(state, android.graphics.Color.BLACK) ?: android.graphics.Color.BLACK
            val cx = b.exactCenterX()
            val cy = b.exactCenterY()
            canvas.drawLine(cx - len, cy, cx + len, cy, paint)
            if (plus) canvas.drawLine(cx, cy - len, cx, cy + len, paint)
        }

        override fun setTintList(tint: ColorStateList?) {
            this.tint = tint
            invalidateSelf()
        }

        override fun isStateful() = true

        override fun onStateChange(state: IntArray): Boolean {
            invalidateSelf()
            return true
        }

        override fun getIntrinsicWidth() = 48
        override fun getIntrinsicHeight() = 48
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = android.graphics.PixelFormat.TRANSLUCENT
    }
}
