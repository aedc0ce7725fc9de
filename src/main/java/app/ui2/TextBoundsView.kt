/*
 * Draws text clipped tightly to its glyph bounds rather than to the font's line metrics. A
 * separate paint mirrors the view's colour, size and typeface, measureTextBounds fills the shared
 * bounds rectangle, and both onMeasure and onDraw rely on it being refreshed first.
 */
package app.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class TextBoundsView(context: Context) : AppCompatTextView(context, null, android.R.attr.textViewStyle) {
    private val textPaint = TextPaint()
    private val bounds = Rect()

    init {
        includeFontPadding = false
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize
        textPaint.color = currentTextColor
        textPaint.typeface = typeface
    }

    // The setters below run from the super constructor, before the paint exists
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        textPaint?.color = color
    }

    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        textPaint?.textSize = textSize
    }

    override fun setTextColor(colors: ColorStateList) {
        super.setTextColor(colors)
        // Only the default colour is copied, so state changes in the list do not reach the drawn
        // text.
        textPaint?.color = colors.defaultColor
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        textPaint?.textSize = TypedValue.applyDimension(unit, size, context.resources.displayMetrics)
    }
    fun measureTextBounds(): String {
        val text = text.toString()
        bounds?.run {
            textPaint?.getTextBounds(text, 0, text.length, this)
            // Empty text collapses the width to zero, so onMeasure gives a width of 1 plus
            // padding.
            if (text.isEmpty()) right = left
        }
        return text
    }
    override fun onDraw(canvas: Canvas) {
        val textPaint = textPaint ?: return
        val bounds = bounds ?: return
        val text = measureTextBounds()
        val left = bounds.left
        // Keeps the original bottom, then shifts bounds so that left and top are both 0.
        val top = bounds.bottom.also { bounds.offset(-left, -bounds.top) }
        // With bounds left 2, top -20 and bottom 5, x is -2 and the baseline y is 25 - 5 = 20, so
        // the glyph tops touch y = 0.
        canvas.drawText(text, (-left).toFloat(), (bounds.bottom - top).toFloat(), textPaint)
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureTextBounds()
        val width = (bounds?.width() ?: 0) + 1
        // The height ignores padding and is the ascent above the baseline plus 5: a top of -20
        // gives 25 px.
        setMeasuredDimension(paddingLeft + paddingRight + width, 5 + -(bounds?.top ?: 0))
    }

    override fun setTypeface(typeface: Typeface?) {
        super.setTypeface(typeface)
        textPaint?.typeface = typeface
        val desiredSize = 30
        // Tightens spacing when "11" is wider than 30 px: a width of 40 px gives (30 - 40) / 100 =
        // -0.1 em.
        val actualWidth = textPaint?.measureText("11") ?: 0F
        if (actualWidth > desiredSize) {
            textPaint?.letterSpacing = ((desiredSize - actualWidth)/100F)
        } else textPaint?.letterSpacing = 0F
    }
}
