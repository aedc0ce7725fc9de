/*
 * After every layout of the description text, measures whether the text needs more lines than the
 * fragment's collapsed limit. The read-more label is shown only in that case. Its text is set from
 * whether the description is expanded, and a FragmentRunnable is posted on the label afterwards.
 */
package app.location.details

import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import viewutils.isViewVisible
import viewutils.setViewVisible

class TextEllipsisListener(val owner: LocationsDetailsFragment, val text: String) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val fragment = owner
        val textSize = fragment.binding.descriptionText.textSize
        val bounds = Rect()
        // A fresh Paint with only the view's text size set measures the text, so the view's
        // typeface is not applied to this measurement.
        val paint = Paint()
        paint.textSize = textSize
        paint.getTextBounds(text, 0, text.length, bounds)
        // number of lines the text needs at the current width
        val lines = Math.ceil((bounds.width().toFloat() / (right - left)).toDouble()).toInt()
        val isEllipsized = fragment.collapsedMaxLines < lines
        // maxLines equal to Int.MAX_VALUE means the description is expanded and selects the first
        // string; any other limit selects the second.
        val label = if (fragment.binding.descriptionText.maxLines == Int.MAX_VALUE) {
            fragment.getString(2131952497)
        } else {
            fragment.getString(2131952498)
        }
        // Visibility and text are set only when they differ, so a layout pass that changes nothing
        // leaves the label untouched.
        if (isEllipsized != isViewVisible(fragment.binding.readMoreText)) {
            setViewVisible(fragment.binding.readMoreText, isEllipsized)
        }
        if (fragment.binding.readMoreText.text.toString() != label) {
            fragment.binding.readMoreText.text = label
        }
        // This post happens after every layout, whether or not anything above changed.
        fragment.binding.readMoreText.post(FragmentRunnable(10, fragment))
    }
}
