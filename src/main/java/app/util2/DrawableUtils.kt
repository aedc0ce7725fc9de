package app.util2

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

/** Drawable helpers. */
object DrawableUtils {

    /** A new drawable for [id] from the context's theme, or null when there is none. */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * A color filter that blends [color] into a drawable. [blendMode] is the blend mode's number in
     * the compiled switch map, its BlendModeCompat ordinal plus one (10 is SRC_ATOP: the color is
     * drawn over the drawable's own pixels only).
     */
    @JvmStatic
    fun createColorFilter(@ColorInt color: Int, blendMode: Int): ColorFilter? =
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.values()[blendMode - 1])
}
