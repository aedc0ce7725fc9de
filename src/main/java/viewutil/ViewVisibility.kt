@file:JvmName("ViewVisibility")

package viewutil

import android.view.View
import app.response.AppUtils

// AppUtils.setVisibleOrGone, under the name the order and modifier lists import.

/** VISIBLE when [visible], else GONE (the view gives up its layout space). */
fun View.setVisibleOrGone(visible: Boolean) = AppUtils.setVisibleOrGone(this, visible)
