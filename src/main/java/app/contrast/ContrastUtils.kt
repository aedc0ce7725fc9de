package app.contrast

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** Picks a colour that stays readable on top of another one. */
object ContrastUtils {

    /**
     * Black on light colours, white on dark ones: whichever of the two has the higher contrast
     * ratio against [color] (its alpha is ignored).
     */
    @JvmStatic
    fun contrastingColor(color: Int): Int {
        val opaque = ColorUtils.setAlphaComponent(color, 255)
        val onBlack = ColorUtils.calculateContrast(Color.BLACK, opaque)
        val onWhite = ColorUtils.calculateContrast(Color.WHITE, opaque)
        return if (onBlack >= onWhite) Color.BLACK else Color.WHITE
    }
}
