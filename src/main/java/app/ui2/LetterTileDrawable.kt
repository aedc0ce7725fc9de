/*
 * Draws a letter tile in three layers. The ShapeDrawable base fills the builder's shape with the
 * background colour, then draw adds an optional border and the centred text on top. Every setting
 * is read from the builder once, in init. Intrinsic width and height stay -1, so all sizes come
 * from the current bounds.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape
import kotlin.math.min

class LetterTileDrawable(builder: LetterTileBuilder) : ShapeDrawable(builder.shape) {
    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        const val NO_FLAGS: Int = 0
    }


    private val text: String
    private val textPaint: Paint
    private val borderPaint: Paint
    private val strokeWidth: Int
    private val intrinsicHeight = -1
    private val intrinsicWidth = -1
    private val textSize: Int
    private val shape: RectShape?

    init {
        shape = builder.shape
        textPaint = Paint()
        borderPaint = Paint()

        strokeWidth = builder.strokeWidth
        val backgroundColor = builder.textColor

        textPaint.apply {
            color = builder.fillColor
            isAntiAlias = true
            isFakeBoldText = false
            style = Paint.Style.FILL
            typeface = builder.typeface
            textAlign = Paint.Align.CENTER
            strokeWidth = builder.strokeWidth.toFloat()
        }

        borderPaint.apply {
            // without an explicit border colour a slightly darker background is used
            color = if (builder.borderColor == Color.TRANSPARENT) {
                // Each channel is scaled by 0.9 and truncated, so rgb(200, 100, 55) becomes
                // rgb(180, 90, 49); Color.rgb also makes the border fully opaque.
                Color.rgb(
                    (Color.red(backgroundColor) * 0.9f).toInt(),
                    (Color.green(backgroundColor) * 0.9f).toInt(),
                    (Color.blue(backgroundColor) * 0.9f).toInt(),
                )
            } else {
                builder.borderColor
            }
            style = Paint.Style.STROKE
            strokeWidth = this@LetterTileDrawable.strokeWidth.toFloat()
        }

        // paint is the ShapeDrawable's own fill paint, so super.draw paints the background in this
        // colour.
        paint.color = backgroundColor

        text = builder.text
        textSize = builder.textSize
    }


    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val bounds = bounds

        // draw border
        if (strokeWidth > 0) {
            val boundsF = RectF(bounds)
            // Insetting by half the stroke keeps the whole stroke inside the bounds; integer
            // division means a stroke of 5 insets by 2.
            val inset = (strokeWidth / 2).toFloat()
            boundsF.inset(inset, inset)
            if (shape is OvalShape) {
                canvas.drawOval(boundsF, borderPaint)
            } else if (shape is RoundRectShape) {
                canvas.drawRoundRect(boundsF, 0f, 0f, borderPaint)
            } else {
                canvas.drawRect(boundsF, borderPaint)
            }
        }

        // draw text
        val count = canvas.save()
        // Coordinates below are relative to the tile's top-left corner; restoreToCount undoes the
        // shift.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        val width = if (intrinsicWidth < 0) bounds.width() else intrinsicWidth
        val height = if (intrinsicHeight < 0) bounds.height() else intrinsicHeight
        // Only a negative textSize picks the automatic size, which is half the shorter side:
        // bounds of 96 by 64 give 32.
        val fontSize = if (textSize < 0) min(width, height) / 2 else textSize
        textPaint.textSize = fontSize.toFloat()
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down and centres the glyphs vertically.
        canvas.drawText(text, (width / 2).toFloat(), height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2f), textPaint)

        canvas.restoreToCount(count)
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    override fun getIntrinsicHeight(): Int = intrinsicHeight
    override fun getIntrinsicWidth(): Int = intrinsicWidth
    /**
     * Alpha and the colour filter reach only the text paint; the background and border are
     * unaffected.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.setColorFilter(colorFilter)
    }

}
