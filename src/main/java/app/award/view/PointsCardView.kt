package app.award.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.response.parseIntOrDefault
import app.response.setVisibleOrGone
import app.ui.theme.ViewColorizer
import com.dorvono.peppersdk.model.awards.Award
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import styles.TextAlignment as AwardTextAlignment
import styles.VerticalAlignment

/**
 * A points award card: the award's three text lines over its background, where `{{balance}}` in
 * a line is the award's available points and `{{s}}` / `{{S}}` a plural suffix (as the loyalty
 * balance texts use them). LoyaltyBalanceView builds on it and writes the lines itself from the
 * loyalty balance.
 */
open class PointsCardView(
    context: Context,
    uiDecorator: ViewColorizer,
    val configDataManager: ConfigDataManager,
    resourceManager: ResourceManager,
) : AwardCardBase(context, uiDecorator, resourceManager) {
    val titleTV: CustomFontTextView
    val subtitleTV: CustomFontTextView
    val subtitleTwoTV: CustomFontTextView

    init {
        val p = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        val vP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        contentView.setPadding(p, vP, p, vP)
        contentView.gravity = Gravity.CENTER

        // The points line is the largest; the two lines under it shrink to fit like the text card's.
        titleTV = textLine(context, 38, 12)
        subtitleTV = textLine(context, 24, 8)
        subtitleTwoTV = textLine(context, 18, 6)

        // Lines stay transparent until animateIn runs.
        titleTV.alpha = 0f
        subtitleTV.alpha = 0f
        subtitleTwoTV.alpha = 0f
    }

    private fun textLine(context: Context, maxSp: Int, minSp: Int): CustomFontTextView =
        CustomFontTextView(context).apply {
            textSize = maxSp.toFloat()
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSp, maxSp, 2, TypedValue.COMPLEX_UNIT_SP)
            gravity = Gravity.CENTER_VERTICAL
        }.also { contentView.addView(it, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) }

    /**
     * Fades the visible lines in one after another, 500 ms each. Subclasses call through, then
     * start their own content.
     */
    override fun animateIn() {
        passedIntroduction.set(true)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)

        val lines = arrayOf<TextView>(titleTV, subtitleTV, subtitleTwoTV)
        if (animate) {
            val animators = lines.asSequence()
                .filter { it.visibility == View.VISIBLE }
                .onEach { it.alpha = 0f }
                .map { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f) }
                .toList()
            val set = AnimatorSet().setDuration(500L)
            set.playSequentially(animators)
            set.start()
        } else {
            lines.forEach { it.alpha = 1f }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val h = contentView.height - contentView.paddingTop - contentView.paddingBottom
            titleTV.maxHeight = (h * 2) / 4
            subtitleTV.maxHeight = h / 4
            subtitleTwoTV.maxHeight = h / 4
        }
    }

    override fun setUpWithAward(award: Award) {
        super.setUpWithAward(award)
        val visuals = award.visualisation
        val balance = award.points?.available ?: 0

        bindLine(titleTV, visuals?.titleText, balance)
        bindLine(subtitleTV, visuals?.subtitleText, balance)
        bindLine(subtitleTwoTV, visuals?.subtitleTwoText, balance)

        val color = parseIntOrDefault(Color.BLACK, visuals?.textColor)
        val gravity = when (visuals?.textAlignment ?: AwardTextAlignment.CENTER) {
            AwardTextAlignment.LEFT -> Gravity.START or Gravity.CENTER_VERTICAL
            AwardTextAlignment.RIGHT -> Gravity.END or Gravity.CENTER_VERTICAL
            else -> Gravity.CENTER
        }
        for (line in arrayOf(titleTV, subtitleTV, subtitleTwoTV)) {
            line.gravity = gravity
            line.setTextColor(color)
        }
        contentView.gravity = when (visuals?.verticalAlignment ?: VerticalAlignment.CENTER) {
            VerticalAlignment.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            VerticalAlignment.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            else -> Gravity.CENTER
        }
    }

    /** A blank or missing line is gone; otherwise its placeholders are filled with [balance]. */
    private fun bindLine(line: TextView, template: String?, balance: Int) {
        line.setVisibleOrGone(!template.isNullOrBlank())
        line.text = if (template.isNullOrBlank()) null else fillPoints(template, balance)
    }

    companion object {
        /** "{{balance}} point{{s}}" with 1 gives "1 point", with 12 "12 points". */
        @JvmStatic
        fun fillPoints(template: String, balance: Int): String =
            template.replace("{{balance}}", balance.toString())
                .replace("{{s}}", if (balance == 1) "" else "s")
                .replace("{{S}}", if (balance == 1) "" else "S")
    }
}
