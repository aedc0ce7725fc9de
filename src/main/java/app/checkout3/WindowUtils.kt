package app.checkout3

import androidx.core.view.ViewCompat
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.response.AppUtils
import androidx.cardview.widget.CardView as ContentPaddingView

object WindowUtils {

  /**
   * On R and later this is the current window's bounds; earlier versions fall back to the default
   * display's metrics, so both branches return a Rect in pixels.
   */
  fun getWindowBounds(context: Context): Rect {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val windowManager = context.getSystemService(WindowManager::class.java)!!
      windowManager.currentWindowMetrics.bounds
    } else {
      val metrics = DisplayMetrics()

      @Suppress("DEPRECATION")
      val windowManager = context.getSystemService(WindowManager::class.java)!!
      windowManager.defaultDisplay.getMetrics(metrics)

      Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
  }

  /**
   * Caps the right edge at 600dp in pixels. Example: a 2000px window at density 2 gives 600dp =
   * 1200px, so the result is Rect(left, top, 1200, bottom).
   */
  fun getBoundsCapped(context: Context): Rect {
    val bounds = getWindowBounds(context)
    return if (bounds.width().toFloat() > AppUtils.dpToPx(600f, context.resources)) {
      val width = AppUtils.dpToPx(600f, context.resources).toInt()
      val height = bounds.bottom
      val left = bounds.left
      val top = bounds.top

      Rect(left, top, width, height)
    } else bounds
  }

  // flags: bit 1 and bit 8 switch the two listener options on, bit 4 replaces deltaConsumed with 10
  fun applyBottomPadding(view: View, deltaConsumed: Int, flags: Int) {
    val consumeInsets = (flags and 1) != 0
    val extraPadding = if ((flags and 4) != 0) 10 else deltaConsumed
    val applyAdditional = (flags and 8) != 0
    // Padding and margin are read once, at call time, and handed to the listener; a margin is 0
    // when the layout params carry no margins.
    val originalPadding = view.paddingBottom
    val originalMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    val bottomContentPadding = (view as? ContentPaddingView)?.contentPaddingBottom ?: 0

    ViewCompat.setOnApplyWindowInsetsListener(
        view,
        BottomInsetsListener(
            extraPadding,
            bottomContentPadding,
            originalPadding,
            originalMargin,
            consumeInsets,
            applyAdditional))
  }

  fun applyTopPadding(view: View, flags: Int) {
    val consumeInsets = (flags and 1) != 0
    val originalPadding = view.paddingTop
    val originalMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    val topContentPadding = (view as? ContentPaddingView)?.contentPaddingTop ?: 0

    ViewCompat.setOnApplyWindowInsetsListener(view, TopInsetsListener(topContentPadding, originalPadding, originalMargin, consumeInsets))
  }

  /**
   * Uses >=, so a window exactly 600dp wide counts as large.
   */
  fun isLargeScreen(context: Context): Boolean {
    return getWindowBounds(context).width().toFloat() >= AppUtils.dpToPx(600f, context.resources)
  }

  /**
   * Pads a top-edge view (a toolbar) by the top of the [types] insets (a WindowInsetsCompat.Type
   * mask; 7 is the system bars; the status bar gives the top), on top of its padding at call time. The
   * status-bar insets are consumed for its children.
   */
  fun applyInsets(view: View, types: Int) {
    val originalPadding = view.paddingTop
    val originalMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    val topContentPadding = (view as? ContentPaddingView)?.contentPaddingTop ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(view, TopInsetsListener(topContentPadding, originalPadding, originalMargin, true))
  }

  /**
   * Pads a view that reaches the bottom of the window (a list, a scroll view, a bottom bar) by the
   * bottom of the [types] insets plus [offset], on top of its bottom padding at call time; a card
   * gets it as content padding. The insets still reach its children.
   */
  fun applyInsets(view: View, offset: Int, types: Int) {
    val originalPadding = view.paddingBottom
    val originalMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    val bottomContentPadding = (view as? ContentPaddingView)?.contentPaddingBottom ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(
        view, BottomInsetsListener(types, bottomContentPadding + offset, originalPadding + offset, originalMargin, true, false))
  }

  /**
   * As [applyInsets] with an offset, but the bottom inset plus [offset] goes to the view's bottom
   * margin (its layout params must be MarginLayoutParams).
   */
  fun applyInsetsMargin(view: View, offset: Int, types: Int) {
    val originalMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(
        view, BottomInsetsListener(types, offset, view.paddingBottom, originalMargin + offset, false, false))
  }
}
