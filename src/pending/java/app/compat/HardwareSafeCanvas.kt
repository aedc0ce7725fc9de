/*
 * The mode is fixed at construction and checked on every call. In MODE_EXPECT_NOT_ACCELERATED, the
 * five bitmap draw overrides pass the bitmap through copyHardwareBitmap before calling the Canvas
 * method. In MODE_EXPECT_ACCELERATED, only isHardwareAccelerated changes. Any other mode value
 * behaves like a plain Canvas.
 */
package app.compat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/**
 * A [Canvas] whose behaviour depends on [mode]:
 * in [MODE_EXPECT_NOT_ACCELERATED] hardware bitmaps are drawn as software copies,
 * in [MODE_EXPECT_ACCELERATED] the canvas reports itself as hardware accelerated.
 */
class HardwareSafeCanvas(private val mode: Int): Canvas() {

    /**
     * Any mode other than MODE_EXPECT_ACCELERATED, including unknown values, reports whatever the
     * base Canvas reports.
     */
    override fun isHardwareAccelerated(): Boolean = when (mode) {
        MODE_EXPECT_ACCELERATED -> true
        else -> super.isHardwareAccelerated()
    }

    override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
        when (mode) {
            // A hardware bitmap is copied again on every call, so drawing the same bitmap
            // repeatedly makes a new copy each time.
            MODE_EXPECT_NOT_ACCELERATED -> super.drawBitmap(copyHardwareBitmap(bitmap), left, top, paint)
            else -> super.drawBitmap(bitmap, left, top, paint)
        }
    }

    override fun drawBitmap(bitmap: Bitmap, matrix: Matrix, paint: Paint?) {
        when (mode) {
            MODE_EXPECT_NOT_ACCELERATED -> super.drawBitmap(copyHardwareBitmap(bitmap), matrix, paint)
            else -> super.drawBitmap(bitmap, matrix, paint)
        }
    }

    @Suppress("DEPRECATION")
    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) {
        when (mode) {
            MODE_EXPECT_NOT_ACCELERATED -> super.drawBitmap(copyHardwareBitmap(bitmap), src, dst, paint)
            else -> super.drawBitmap(bitmap, src, dst, paint)
        }
    }

    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: RectF, paint: Paint?) {
        when (mode) {
            MODE_EXPECT_NOT_ACCELERATED -> super.drawBitmap(copyHardwareBitmap(bitmap), src, dst, paint)
            else -> super.drawBitmap(bitmap, src, dst, paint)
        }
    }

    /**
     * The vertex and color arrays and their offsets are passed on unchanged; only the bitmap may
     * be replaced.
     */
    override fun drawBitmapMesh(bitmap: Bitmap, meshWidth: Int, meshHeight: Int, verts: FloatArray, vertOffset: Int, colors: IntArray?, colorOffset: Int, paint: Paint?) {
        when (mode) {
            MODE_EXPECT_NOT_ACCELERATED -> super.drawBitmapMesh(copyHardwareBitmap(bitmap), meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint)
            else -> super.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint)
        }
    }

    companion object {
        /**
         * Returns an [Bitmap.Config.ARGB_8888] copy of a hardware bitmap, any other bitmap unchanged.
         *
         * @param bitmap the source [Bitmap]
         *
         * @return A software rendering [Bitmap]
         */
        fun copyHardwareBitmap(bitmap: Bitmap): Bitmap = when {
            // The copy is immutable because the second argument is false. Software bitmaps, such
            // as ARGB_8888 or RGB_565 ones, are returned as the same instance without copying.
            bitmap.config == Bitmap.Config.HARDWARE -> bitmap.copy(Bitmap.Config.ARGB_8888, false)
            else -> bitmap
        }

        const val MODE_EXPECT_NOT_ACCELERATED = 0
        const val MODE_EXPECT_ACCELERATED = 1
    }
}
