package app.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue

/**
 * Venue icons drawn locally when a venue has no icon url (LocationsFragment.loadIcon): a disc of
 * the theme's primary colour filling a square of the asked size in pixels.
 */
object PlaceholderBitmaps {

    /** A size of 0 or less has nothing to draw, so gives null. */
    @JvmStatic
    fun create(context: Context, size: Int): Bitmap? {
        if (size <= 0) return null
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val value = TypedValue()
        val color = if (context.theme.resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            value.data
        } else {
            0xFF808080.toInt()
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        val radius = size / 2f
        Canvas(bitmap).drawCircle(radius, radius, radius, paint)
        return bitmap
    }
}
