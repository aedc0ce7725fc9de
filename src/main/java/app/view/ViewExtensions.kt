@file:JvmName("ViewExtensions")

package app.view

import android.content.Context
import android.content.res.Resources
import android.view.View
import app.response.AppUtils

// The view helpers of AppUtils, under the names callers import from `app.view`.

/** VISIBLE when [visible], else GONE (the view gives up its layout space). */
fun View.setVisibleOrGone(visible: Boolean) = AppUtils.setVisibleOrGone(this, visible)

/** The same as [setVisibleOrGone]. */
fun View.setVisible(visible: Boolean) = AppUtils.setVisibleOrGone(this, visible)

fun dpToPx(dp: Float, resources: Resources): Float = AppUtils.dpToPx(dp, resources)

fun dpToPx(dp: Float, context: Context): Float = AppUtils.dpToPx(dp, context.resources)

/** The same as [dpToPx]. */
fun dpToPixels(dp: Float, context: Context): Float = AppUtils.dpToPx(dp, context.resources)
