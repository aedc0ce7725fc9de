package app.award.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import app.analytics.ResourceManager
import app.location.StampEffectEvent
import app.response.parseIntOrDefault
import app.response.setVisibleOrGone
import app.ui.theme.ViewColorizer
import com.dorvono.peppersdk.model.awards.Award
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A stamp card on the awards list: the card's title, one slot per stamp a reward needs (filled
 * for the stamps collected towards the next reward) and a line under them, the available-reward
 * copy when a reward is ready, otherwise the next-card progress copy.
 *
 * While attached it listens on [eventBus] for [StampEffectEvent]s (posted after the physical
 * stamp card earned or burned stamps) and redraws itself from the returned award when it is this
 * card's award.
 */
class StampCardView(
    context: Context,
    val eventBus: EventBus,
    uiDecorator: ViewColorizer,
    resourceManager: ResourceManager,
) : AwardCardBase(context, uiDecorator, resourceManager) {
    val titleTV: CustomFontTextView
    val progressTV: CustomFontTextView
    val topStampsRow: LinearLayout
    val bottomStampsRow: LinearLayout

    /** The slots of the bound award, top row first. */
    val stamps = ArrayList<BillItemHolder>()

    init {
        val p = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        contentView.setPadding(p, p, p, p)
        contentView.gravity = Gravity.CENTER

        titleTV = CustomFontTextView(context).apply {
            textSize = 24f
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 24, 2, TypedValue.COMPLEX_UNIT_SP)
            gravity = Gravity.CENTER
        }
        contentView.addView(titleTV, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        topStampsRow = stampRow(context)
        bottomStampsRow = stampRow(context)

        progressTV = CustomFontTextView(context).apply {
            textSize = 16f
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 6, 16, 2, TypedValue.COMPLEX_UNIT_SP)
            gravity = Gravity.CENTER
        }
        contentView.addView(progressTV, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun stampRow(context: Context): LinearLayout =
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }.also {
            contentView.addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!eventBus.isRegistered(this)) eventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        eventBus.unregister(this)
        super.onDetachedFromWindow()
    }

    /** Redraws the card when the physical stamp card changed this card's award. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStampEffect(event: StampEffectEvent) {
        val current = award ?: return
        if (event.award.id == current.id) {
            setUpWithAward(event.award)
            // Already in view: show the new stamps at once instead of waiting for a scroll.
            if (isAttachedToWindow) animateIn()
        }
    }

    /** Pops the slots in one after another, 175 ms apart, as the stamp dialog does. */
    override fun animateIn() {
        passedIntroduction.set(true)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        if (!animate) return
        for ((index, slot) in stamps.withIndex()) {
            slot.postDelayed({ slot.startPreparations() }, index * STAMP_DELAY_MS)
        }
    }

    override fun setUpWithAward(award: Award) {
        super.setUpWithAward(award)
        val visuals = award.visualisation
        val points = award.points
        // A reward needs `redemption` stamps; what is left of the balance after whole rewards is
        // the stamps collected on the current card, e.g. 13 available at 5 a card fills 3.
        val stampCount = points?.redemption ?: 0
        val filledCount = if (stampCount > 0) (points?.available ?: 0) % stampCount else 0
        val textColor = parseIntOrDefault(Color.BLACK, visuals?.textColor)
        val stampColor = parseIntOrDefault(uiDecorator.palette.primary, visuals?.stampColor)

        titleTV.setVisibleOrGone(!visuals?.titleText.isNullOrBlank())
        titleTV.text = visuals?.titleText
        titleTV.setTextColor(textColor)

        val progress = if (award.redemptionCount > 0) visuals?.availableCardCopy else visuals?.nextCardProgressCopy
        progressTV.setVisibleOrGone(!progress.isNullOrBlank())
        progressTV.text = progress
        progressTV.setTextColor(textColor)

        for (slot in stamps) slot.unbind()
        stamps.clear()
        topStampsRow.removeAllViews()
        bottomStampsRow.removeAllViews()
        // Up to 7 stamps fit in one row; more are split over both rows, the top one taking the
        // larger half.
        val singleRow = stampCount <= MAX_STAMPS_PER_ROW
        bottomStampsRow.setVisibleOrGone(!singleRow)
        val topCount = if (singleRow) stampCount else (stampCount + 1) / 2
        val perRow = if (singleRow) stampCount else topCount
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt()
        for (index in 0 until stampCount) {
            val slot = BillItemHolder(context, 0)
            slot.tintColor = stampColor
            slot.bind(award, index < filledCount)
            val row = if (index < topCount) topStampsRow else bottomStampsRow
            row.addView(slot, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                setMargins(margin, margin, margin, margin)
            })
            stamps.add(slot)
        }
        // The shorter bottom row keeps the slot size of the top one.
        topStampsRow.weightSum = perRow.toFloat()
        bottomStampsRow.weightSum = perRow.toFloat()
    }

    private companion object {
        const val MAX_STAMPS_PER_ROW = 7
        const val STAMP_DELAY_MS = 175L
    }
}
