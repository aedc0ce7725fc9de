package com.elnono.tenants.tenantname.ui.customViews.v4

import android.view.View
import app.modules.BannerSize
import enums.ItemShape
import kotlin.math.roundToInt

/**
 * An exact height spec for a banner of [size] drawn [width] pixels wide: the height is the width
 * over the banner's aspect ratio, so a 430 px SINGLE banner is 185 px tall and a DOUBLE one 370.
 */
fun bannerMeasureSpec(size: BannerSize, width: Int): Int =
    View.MeasureSpec.makeMeasureSpec((width / size.aspectRatio).roundToInt(), View.MeasureSpec.EXACTLY)

/**
 * An exact height spec for a carousel whose items share [width]: with itemsOnScreen set, each item
 * is that fraction of the width (a missing or non-positive count means one item per screen).
 * Rectangle items follow the banner size's aspect ratio; other shapes are as tall as they are wide.
 */
fun moduleMeasureSpec(itemShape: ItemShape, bannerSize: BannerSize, itemsOnScreen: Int?, width: Int): Int {
    val count = if (itemsOnScreen != null && itemsOnScreen > 0) itemsOnScreen else 1
    val itemWidth = width / count
    if (itemShape == ItemShape.RECTANGLE) {
        return bannerMeasureSpec(bannerSize, itemWidth)
    }
    return View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY)
}
