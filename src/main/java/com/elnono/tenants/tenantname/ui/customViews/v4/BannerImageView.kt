/*
 * An image view whose height comes from its own width. The bannerSize XML attribute is read once
 * into a BannerSize: 0 to 3 map to SINGLE, DOUBLE, FAVOURITE and FAVOURITE_LISTING, and a missing
 * or unknown value falls back to SINGLE. Each measure pass replaces the height spec with
 * bannerMeasureSpec for that size and the given width.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4

import com.elnono.tenants.tenantname.R
import app.modules.BannerSize

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class BannerImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs, DEFAULT_STYLE) {

    private lateinit var bannerHeight: BannerSize

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BannerImageView)
        bannerHeight = when (a.getInt(R.styleable.BannerImageView_bannerSize, 0)) {
            0 -> BannerSize.SINGLE
            1 -> BannerSize.DOUBLE
            2 -> BannerSize.FAVOURITE
            3 -> BannerSize.FAVOURITE_LISTING
            else -> BannerSize.SINGLE
        }
        // The styled attribute array must be recycled once the value has been read.
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The incoming height spec is ignored; only the width decides the height.
        super.onMeasure(widthMeasureSpec, bannerMeasureSpec(bannerHeight, width))
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
