@file:JvmName("WindowBounds")

package utils

import android.content.Context
import android.graphics.Rect
import app.checkout3.WindowUtils

// The window-size helpers of WindowUtils as extensions, for screens that import them from here.

/** Whether the window is at least 600dp wide (tablets, unfolded foldables). */
val Context.isLargeScreen: Boolean
    get() = WindowUtils.isLargeScreen(this)

/** The current window's bounds in pixels. */
fun Context.getWindowBounds(): Rect = WindowUtils.getWindowBounds(this)

/** The window's bounds with the right edge capped at 600dp, the widest the content is laid out. */
fun Context.getBoundsCapped(): Rect = WindowUtils.getBoundsCapped(this)
