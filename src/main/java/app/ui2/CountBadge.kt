/*
 * Draws a checkable round badge that shows a number, or a check mark once checked, and sizes
 * itself from the font height. Checking the view refreshes the text, while applyColors installs a
 * pill-shaped drawable whose fill, stroke and text colours follow the enabled and checked states.
 */
package app.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.response.createColorStateList
import app.response.dpToPx
import app.response.withAlpha
import app.render.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

class CountBadge(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatCheckedTextView(context, attrs) {

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)

        // Keeps the label in step with the checked state, so toggling shows the check mark and
        // unchecking restores the number.
        updateText()
    }

    /**
     * Changing this alone does not redraw the label; updateText must be called afterwards.
     */
    var count: Int = 0

    fun updateText() {
        setText(if (isChecked) "✓" else count.toString())
    }

    /**
     * Calling this again reuses the existing MaterialShapeDrawable background, so only the colours
     * are replaced.
     */
    fun applyColors(checkedColor: Int, uncheckedColor: Int) {
        (background as? MaterialShapeDrawable ?: kotlin.run {
            // A relative corner size of 0.5 rounds each corner by half the side, making a square
            // badge a circle.
            val badgeShapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(RelativeCornerSize(0.5f))
                .build()
            MaterialShapeDrawable(badgeShapeAppearanceModel).also {
                val badgeWidth = 2.0f.dpToPx(context.resources)
                it.strokeWidth = badgeWidth
            }
        }).apply {
            fillColor = createColorStateList(
                    Pair(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked), checkedColor),
                    Pair(intArrayOf(), uncheckedColor)
            )
            strokeColor = createColorStateList(
                    Pair(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked), checkedColor),
                    Pair(intArrayOf(android.R.attr.state_enabled), checkedColor),
                    Pair(intArrayOf(), checkedColor.withAlpha(30/100f))
            )
            background = this
        }
        setTextColor(
                createColorStateList(
                        Pair(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked), uncheckedColor),
                        Pair(intArrayOf(android.R.attr.state_enabled), checkedColor),
                        Pair(intArrayOf(), checkedColor.withAlpha(30/100f))
                )
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textMetrics = paint.fontMetrics
        val textHeight = textMetrics.bottom - textMetrics.top
        // Ignores the parent's specs and forces a square. For example, a font height of 20 px with
        // 4 px padding on each side gives a 28 × 28 px badge.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec((paddingStart + textHeight + paddingEnd).toInt(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((paddingTop + textHeight + paddingBottom).toInt(), View.MeasureSpec.EXACTLY))
    }
}
