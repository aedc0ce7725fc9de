/*
 * Collects tile settings in mutable fields and hands itself to LetterTileDrawable, which reads
 * them once when it is constructed; build always forces an oval shape.
 */
package app.ui2

import android.graphics.Typeface
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import androidx.annotation.ColorInt

// class made for LetterTileDrawable()
class LetterTileBuilder {
    var textSize = 0

    @ColorInt
    var fillColor = 0

    var strokeWidth = 0

    @ColorInt
    var borderColor = 0
    var typeface: Typeface? = null
    var shape: RectShape? = null

    lateinit var text: String

    @ColorInt
    var textColor = 0

    fun build(backgroundColor: Int, text: String): LetterTileDrawable {
        shape = OvalShape()
        // LetterTileDrawable reads textColor as its background fill, not as the text colour.
        textColor = backgroundColor
        this.text = text
        return LetterTileDrawable(this)
    }
}
