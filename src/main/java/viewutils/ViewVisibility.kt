@file:JvmName("ViewVisibility")

package viewutils

import android.view.View
import app.response.AppUtils

// View visibility helpers of the location details screen.

/** VISIBLE when [visible], else GONE; a null view is skipped. */
fun setViewVisible(view: View?, visible: Boolean) = AppUtils.setVisibleOrGone(view, visible)

/** Whether the view is VISIBLE (GONE and INVISIBLE both count as hidden). */
fun isViewVisible(view: View): Boolean = view.visibility == View.VISIBLE
