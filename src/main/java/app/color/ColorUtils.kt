package app.color

import androidx.annotation.ColorInt

object ColorUtils {
    /**
     * Mixes two ARGB colours channel by channel: [ratio] of [first] and the rest of [second], so a
     * ratio of 1 gives [first] and 0 gives [second]. The loyalty balance layers use 0.85 to tint
     * the background slightly towards the primary colour.
     */
    @ColorInt
    fun blendColors(ratio: Float, @ColorInt first: Int, @ColorInt second: Int): Int =
        androidx.core.graphics.ColorUtils.blendARGB(second, first, ratio)
}
