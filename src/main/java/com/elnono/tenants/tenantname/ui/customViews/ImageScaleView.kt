/*
 * An image view that rebuilds its image matrix each time its frame is set. The matrix makes the
 * drawable cover the whole view, centres it horizontally and anchors it to the top or the bottom
 * edge, following the FitPosition read from XML.
 */
package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.injection.Styleables
import app.ui2.FitPosition

class ImageScaleView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    private var scaleType: FitPosition = FitPosition.TOP_FIT

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, Styleables.ImageScaleView)
            a?.let {
                val scaleTypeId = a.getInteger(0, 0)
                // An attribute value that matches no FitPosition keeps TOP_FIT.
                scaleType = FitPosition.values().find { it.value == scaleTypeId } ?: scaleType
                a.recycle()
            }
        }
    }


    // Scales the image to cover the view and aligns it to the top or the bottom
    override fun setFrame(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): Boolean {
        drawable?.let { drawable ->
            val viewWidth = (right - left).toFloat()
            val viewHeight = (bottom - top).toFloat()
            val imageWidth = drawable.intrinsicWidth.toFloat()
            val imageHeight = drawable.intrinsicHeight.toFloat()

            // The larger of the two scale factors makes the image cover both sides: a 400x300 view
            // and a 200x200 image give max(2, 1.5) = 2, so the image becomes 400x400.
            val scaleRatio =
                if (viewWidth == imageWidth && viewHeight == imageHeight)
                    1f
                else
                    maxOf(viewWidth / imageWidth, viewHeight / imageHeight)

            val neededWidth = imageWidth * scaleRatio
            val neededHeight = imageHeight * scaleRatio

            val matrix = imageMatrix
            // The image is scaled about the origin and then translated; the x shift (viewWidth -
            // neededWidth) / 2 centres it, which is 0 in the example. This runs before
            // super.setFrame, using the new bounds passed in.
            matrix.setScale(scaleRatio, scaleRatio, 0f, 0f)
            when (scaleType) {
                FitPosition.TOP_FIT ->
                    matrix.postTranslate((viewWidth - neededWidth) / 2, 0f)
                // In the example, BOTTOM_FIT shifts the image by 300 - 400 = -100px so the bottom
                // edges align, while TOP_FIT keeps y at 0.
                FitPosition.BOTTOM_FIT ->
                    matrix.postTranslate((viewWidth - neededWidth) / 2, viewHeight - neededHeight)
            }

            imageMatrix = matrix
        }
        return super.setFrame(left, top, right, bottom)
    }
}
