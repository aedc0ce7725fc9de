/*
 * Draws two flags in one drawable, recomputing their bounds on every draw. primaryFlag sits at the
 * right edge, 18dp wide. secondaryFlag fills the space from a 16dp inset up to primaryFlag's left
 * edge. Each flag is scaled to its width with its aspect ratio kept, centred vertically, and color
 * filters pass to both.
 */
package app.flagdrawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.response.AppUtils

class FlagPairDrawable(
    context: Context,
    private val primaryFlag: Drawable,
    private val secondaryFlag: Drawable
) : Drawable() {
    private val primaryWidth = AppUtils.dpToPx(18f, context.resources).toInt()
    private val secondaryWidth = AppUtils.dpToPx(16f, context.resources).toInt()

    override fun draw(canvas: Canvas) {
        // Height follows aspect ratio with integer division: a 30x20 flag at 54px wide is 20*54/30
        // = 36px tall.
        var measureSize2 = primaryFlag.intrinsicHeight * primaryWidth / primaryFlag.intrinsicWidth
        primaryFlag.bounds = Rect(bounds.right - primaryWidth, (bounds.height() / 2) - (measureSize2 / 2), bounds.right, (bounds.height() / 2) + (measureSize2 / 2))
        primaryFlag.draw(canvas)
        // With bounds from 0 to 200px, and 54px and 48px widths, this is 98, so the secondary
        // spans 48 to 146 and ends where the primary begins.
        val measureSize = (bounds.width() - primaryWidth) - secondaryWidth
        measureSize2 = secondaryFlag.intrinsicHeight * measureSize / secondaryFlag.intrinsicWidth
        secondaryFlag.bounds = Rect(secondaryWidth, (bounds.height() / 2) - (measureSize2 / 2), measureSize + secondaryWidth, (bounds.height() / 2) + (measureSize2 / 2))
        secondaryFlag.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {
        primaryFlag.colorFilter = colorFilter
        secondaryFlag.colorFilter = colorFilter
    }

    /**
     * Reports translucent so callers do not treat the drawable as opaque.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
