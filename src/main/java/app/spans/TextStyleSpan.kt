package app.spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * The style of the second line of a home CTA item (the venue, order or time-slot line under the
 * headline): smaller text in the regular weight, so it reads as a caption of the headline.
 */
class TextStyleSpan : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) = applyStyle(paint)

    override fun updateMeasureState(paint: TextPaint) = applyStyle(paint)

    private fun applyStyle(paint: TextPaint) {
        paint.textSize = paint.textSize * 0.8f
        paint.isFakeBoldText = false
        paint.typeface = Typeface.create(paint.typeface, Typeface.NORMAL)
    }
}
