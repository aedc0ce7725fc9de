/*
 * Card view for a static banner item, holding an optional background image, a title and three text
 * lines, all looked up once inflation finishes. Callers set colours, borders, a title gradient and
 * an image URL after inflation. The banner size is only stored here.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4

import app.modules.BannerSize

import ui.theme.ColorScheme

import images.loadImageIntoView

import androidx.core.content.ContextCompat as DrawableUtils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import com.google.android.material.card.MaterialCardView
import com.elnono.tenants.tenantname.R

class StaticItemView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs, 0) {

    var size: BannerSize? = null
        /**
         * Renamed on the JVM because the explicit setSize below would otherwise clash with this
         * property's generated setter signature.
         */
        @JvmName("sizeValue") set
    var backgroundImage: ImageView? = null
    var titleTv: TextView? = null
    lateinit var contentLayout: LinearLayout
    lateinit var primaryTv: TextView
    lateinit var secondaryTv: TextView
    lateinit var tertiaryTv: TextView

    override fun setBackgroundColor(color: Int) {
        setCardBackgroundColor(color)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        backgroundImage = findViewById(R.id.backgroundImage)
        titleTv = findViewById(R.id.title)
        contentLayout = findViewById(R.id.contentLayout)
        primaryTv = findViewById(R.id.primaryTv)
        secondaryTv = findViewById(R.id.secondaryTv)
        tertiaryTv = findViewById(R.id.tertiaryTv)
    }

    fun setBackgroundImageUrl(backgroundImageUrl: String?) {
        // A null or empty URL leaves any previously loaded image in place.
        if (!backgroundImageUrl.isNullOrEmpty()) {
            backgroundImage?.loadImageIntoView(imageUrl = backgroundImageUrl)
        }
    }

    fun setBordersEnabled(enabled: Boolean) {
        // Width is in pixels; 0 hides the stroke.
        setStrokeWidth(if (enabled) 2 else 0)
    }

    fun setSize(bannerSize: BannerSize?) {
        size = bannerSize
    }

    fun setTitleBackgroundGradient(@ColorInt tint: Int) {
        // mutate gives this view its own drawable state, so the tint does not spread to other uses
        // of the same resource; a missing drawable leaves the title background unchanged.
        val backgroundDrawable: Drawable? = DrawableUtils.getDrawable(context, R.drawable.banner_title_background_gradient)
            ?.mutate()
            .also { it?.setTint(tint) }
        if (backgroundDrawable != null) {
            titleTv?.background = backgroundDrawable
        }
    }

    private fun setBordersColor(templatedUiSettings: ColorScheme) {
        setBackgroundColor(templatedUiSettings.backgroundColor)
        setStrokeColor(templatedUiSettings.textColor)
        setStrokeWidth(2)
    }
}
