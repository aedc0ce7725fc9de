/*
 * Fills the base card's content column with three auto-sizing text lines (title, subtitle and
 * detail) bound from the award's visualisation, and fades them in as the card's intro. The lines
 * start transparent. animateIn marks the intro as passed, removes the base listeners and fades in
 * the visible lines one after another. onLayout caps each line's height at a share of the column,
 * and setUpWithAward sets the text, visibility, color and both alignments.
 */
package app.award.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.ResourceManager
import styles.TextAlignment as AwardTextAlignment
import styles.VerticalAlignment
import app.response.parseIntOrDefault
import app.response.setVisibleOrGone
import app.ui.theme.ViewColorizer
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import com.dorvono.peppersdk.model.awards.Award

class AwardTextCard(ctx: Context, uiDecorator: ViewColorizer, resourceManager: ResourceManager) : AwardCardBase(ctx, uiDecorator, resourceManager) {
    val titleText: CustomFontTextView
    val subtitleText: CustomFontTextView
    val detailText: AppCompatTextView

    init {
        // 12 dp side padding and 16 dp top and bottom padding, converted to pixels.
        val p = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        val vP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        contentView.setPadding(p, vP, p, vP)
        contentView.gravity = Gravity.CENTER

        titleText = CustomFontTextView(ctx).apply {
            textSize = 38f
            setAutoSizeUniform(12, 38, 2)
            gravity = Gravity.CENTER_VERTICAL
        }
        contentView.addView(titleText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        subtitleText = CustomFontTextView(ctx).apply {
            textSize = 24f
            setAutoSizeUniform(8, 24, 2)
            gravity = Gravity.CENTER_VERTICAL
        }
        contentView.addView(subtitleText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        detailText = AppCompatTextView(ctx, null).apply {
            textSize = 18f
            setAutoSizeUniform(6, 18, 2)
            gravity = Gravity.CENTER_VERTICAL
        }
        contentView.addView(detailText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Transparent until animateIn runs, so the text first appears through the fade.
        titleText.alpha = 0f
        subtitleText.alpha = 0f
        detailText.alpha = 0f
    }

    override fun animateIn() {
        // Setting the flag and removing both listeners first stops any later layout or scroll
        // callback from starting the intro again.
        passedIntroduction.set(true)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)

        if (animate) {
            // Fade the visible text lines in one after another
            val animators = arrayOf<TextView>(titleText, subtitleText, detailText).asSequence()
                .filter { it.visibility == View.VISIBLE }
                .onEach { it.alpha = 0f }
                .map { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f) }
                .toList()
            val set = AnimatorSet().setDuration(500L)
            set.playSequentially(animators)
            set.start()
        } else {
            titleText.alpha = 1f
            subtitleText.alpha = 1f
            detailText.alpha = 1f
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Only when the bounds change. Example: an inner height of 320 px gives the title up
            // to 160 px and the subtitle and detail up to 80 px each.
            val h = contentView.height - contentView.paddingTop - contentView.paddingBottom
            titleText.maxHeight = (h * 2) / 4
            subtitleText.maxHeight = h / 4
            detailText.maxHeight = h / 4
        }
    }

    override fun setUpWithAward(award: Award) {
        // The base call runs first so the intro flag is cleared and the background and expiry chip
        // are updated before the text is bound.
        super.setUpWithAward(award)
        val visuals = award.awardVisualisation
        val hasTitle = !visuals?.title.isNullOrBlank()
        titleText.setVisibleOrGone(hasTitle)
        titleText.text = visuals?.title

        val hasSub = !visuals?.subtitle.isNullOrBlank()
        subtitleText.setVisibleOrGone(hasSub)
        subtitleText.text = visuals?.subtitle

        val hasSubTwo = !visuals?.subtitleTwo.isNullOrBlank()
        detailText.setVisibleOrGone(hasSubTwo)
        detailText.text = visuals?.subtitleTwo

        val textAlignment = visuals?.textAlignment ?: AwardTextAlignment.CENTER
        val verticalAlignment = visuals?.verticalAlignment ?: VerticalAlignment.CENTER
        // Text defaults to black when textColor is missing or does not parse, unlike the white
        // default the base uses for the info icon.
        val color = parseIntOrDefault(Color.BLACK, visuals?.textColor)

        // Alignments are matched by declaration order
        val gravity = when (textAlignment.ordinal) {
            0 -> Gravity.START or Gravity.CENTER_VERTICAL
            1 -> Gravity.END or Gravity.CENTER_VERTICAL
            else -> Gravity.CENTER
        }
        titleText.gravity = gravity
        titleText.setTextColor(color)
        subtitleText.gravity = gravity
        subtitleText.setTextColor(color)
        detailText.gravity = gravity
        detailText.setTextColor(color)

        // Ordinals 0, 1 and 2 place the text block at the top, center and bottom of the column;
        // any other ordinal throws.
        contentView.gravity = when (verticalAlignment.ordinal) {
            0 -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            1 -> Gravity.CENTER
            2 -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
