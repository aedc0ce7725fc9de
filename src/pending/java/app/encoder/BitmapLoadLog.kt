package app.encoder

import android.graphics.Bitmap

/**
 * Lazily formats a line that compares the requested width and height with the bitmap's actual
 * size.
 */
class BitmapLoadLog(val width: Int, val height: Int, val bitmap: Bitmap) : () -> Any {
    override fun invoke(): Any {
        return "loadBitmap() width: $width, height: $height, bitmapWidth: ${bitmap.width}, bitmapHeight: ${bitmap.height}"
    }
}
