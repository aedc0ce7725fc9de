package com.elnono.tenants.tenantname.ui.customViews

import android.content.Context
import android.util.AttributeSet
import coil3.request.crossfade
import coil3.load
import com.google.android.material.imageview.ShapeableImageView

/**
 * An image view whose height follows its width: with an [aspectRatio] above 0 the measured height
 * is the width times the ratio (0.5 makes a 400 px wide image 200 px tall); with 0 it measures like
 * any image view. [loadImage] shows a picture from a URL.
 */
class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    var aspectRatio: Float = 0f
        private set

    fun setAspectRatio(ratio: Float) {
        if (ratio != aspectRatio) {
            aspectRatio = ratio
            requestLayout()
        }
    }

    /**
     * Loads [url] into this view; [crossFade] fades the picture in once loaded. A null or blank URL
     * clears the view.
     */
    fun loadImage(url: String?, crossFade: Boolean = true) {
        load(if (url.isNullOrBlank()) null else url) { crossfade(crossFade) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0f) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = (width * aspectRatio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
