/*
 * Builds an award card that layers a cropped background image, a vertical content column for
 * subclasses to fill, an info button at the top end and an expiry chip, then styles them all from
 * an Award in setUpWithAward. The constructor measures the window width and the usable height
 * (window height minus any on-screen navigation bar). triggerIntroIfVisible compares the card's
 * window position with those two limits to decide when the card is fully in view.
 * onAttachedToWindow registers layout and scroll listeners that run that check, and the subclass's
 * animateIn plays the intro. passedIntroduction is the shared flag: setUpWithAward clears it so a
 * rebound card can animate again, and the check stops running once the flag is set.
 */
package app.award.view

import account.support.UrlAndDateUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import app.analytics.ResourceManager
import enums.AwardType
import styles.CornerPosition
import app.resources.ResourceUtils
import app.image.loadImageIntoView
import app.response.colorStateListOf
import app.response.dpToPx
import app.response.makeBold
import app.response.parseIntOrDefault
import app.response.setVisibleOrGone
import app.response.withAlpha
import app.text.NamedValue
import app.ui.theme.ViewColorizer
import com.google.android.material.shape.MaterialShapeDrawable
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioCardView
import com.dorvono.peppersdk.model.awards.Award
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Subclasses supply animateIn and fill contentView. The constructor needs a WindowManager from the
 * given context and throws through the non-null assertion if there is none.
 */
abstract class AwardCardBase(
    context: Context,
    val uiDecorator: ViewColorizer,
    resourceManager: ResourceManager
) : AspectRatioCardView(context, null) {

    /**
     * Holds the award last passed to setUpWithAward, or null before the first bind.
     */
    var award: Award? = null

    // Common UI Components
    val backgroundImageView: ImageView
    val infoIcon: ImageView
    val contentView: LinearLayout

    // Expiry Label Components
    val expiryChip: LinearLayout
    val expiryIcon: AppCompatImageView
    val expiryText: PepperTextView

    // Logic
    val animateOnAttach = true
    val animate = true
    /**
     * Pixel limit for the bottom edge in the visibility test, fixed at construction.
     */
    val usableHeight: Int
    /**
     * Reused buffer that getLocationInWindow fills on every visibility check.
     */
    val windowLocation = IntArray(2)
    /**
     * Subclasses set this in animateIn; setUpWithAward clears it, and while it is true every
     * visibility check returns at once.
     */
    val passedIntroduction = AtomicBoolean(false)
    val screenWidth: Int

    /**
     * Both listeners are kept as fields because removal needs the same instances, both in
     * onDetachedFromWindow and when a subclass's animateIn ends the wait.
     */
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { triggerIntroIfVisible() }
    val scrollListener = ViewTreeObserver.OnScrollChangedListener { triggerIntroIfVisible() }

    /**
     * Example: with screenWidth 1080, a card at x 16 and width 1048 ends at 1064 and passes, but a
     * card at x 0 fails because the left test is strict.
     */
    fun triggerIntroIfVisible() {
        if (passedIntroduction.get()) return
        getLocationInWindow(windowLocation)
        val x = windowLocation[0]
        val y = windowLocation[1]
        // A card counts as in view only when it lies wholly inside the window: left edge past 0,
        // right edge before screenWidth, top edge at or below 0 and bottom edge above usableHeight.
        // A card partly scrolled off waits for a later layout or scroll callback.
        if (x > 0 && x + width < screenWidth && y >= 0 && y < usableHeight && y + height < usableHeight) {
            // The flag is read again just before the call, so animateIn runs only while the intro
            // has not yet passed.
            if (!passedIntroduction.get()) animateIn()
        }
    }

    abstract fun animateIn()

    init {
        val bounds: Rect
        // From Android R the bounds come from currentWindowMetrics; on older releases the default
        // display's metrics are copied into a Rect at the origin, so both paths give one Rect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = context.getSystemService(WindowManager::class.java)!!
            bounds = windowManager.currentWindowMetrics.bounds
        } else {
            val metrics = DisplayMetrics()
            val windowManager = context.getSystemService(WindowManager::class.java)!!
            windowManager.defaultDisplay.getMetrics(metrics)
            bounds = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        screenWidth = bounds.width()
        // A navigation bar height is looked up only when the device has neither a permanent menu
        // key nor a hardware back key; otherwise it counts as 0.
        val hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        // Height of the on-screen navigation bar, if the device has one
        val navigationBarHeight =
            if (!hasPermanentMenuKey && !hasBackKey) {
                val res = context.resources
                val orientation = res.configuration.orientation
                val screenSize = context.resources.configuration.screenLayout and
                        Configuration.SCREENLAYOUT_SIZE_MASK
                // On large or bigger screens, landscape reads the landscape height dimen. On
                // smaller screens, landscape reads the bar's width dimen instead, and portrait
                // reads the plain height in both cases.
                val resourceId: Int = if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    val dimenName =
                        if (orientation != Configuration.ORIENTATION_PORTRAIT) "navigation_bar_height_landscape"
                        else "navigation_bar_height"

                    res.getIdentifier(dimenName, "dimen", "android")
                } else {
                    val dimenName =
                        if (orientation != Configuration.ORIENTATION_PORTRAIT) "navigation_bar_width"
                        else "navigation_bar_height"

                    res.getIdentifier(dimenName, "dimen", "android")
                }

                // getIdentifier returns 0 when the system dimen is not found, and then no height
                // is subtracted.
                if (resourceId > 0) res.getDimensionPixelSize(resourceId) else 0
            } else {
                0
            }
        // Example: a window 2400 px high with a 126 px navigation bar gives usableHeight 2274.
        usableHeight = bounds.height() - navigationBarHeight
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        uiDecorator.applyCornerRadius(this, false)
        cardElevation = 0f

        // 1. Background Image
        backgroundImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // FrameLayout draws children in the order they are added, so the background sits beneath
        // the content column, and the info icon and expiry chip are drawn above both.
        addView(backgroundImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // 2. Content Container
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
        }
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // 3. Info Icon (Top Right)
        infoIcon = ImageView(context).apply {
            setImageResource(R.drawable.round_info_24)
            imageTintList = ColorStateList.valueOf(Color.WHITE)
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
            setBackgroundResource(outValue.resourceId)
            val p = 16f.dpToPx(resources).toInt()
            setPadding(p, p, p, p)
        }
        // Starts with no info click handler; callers attach one later through the same method.
        setOnAwardInfoClickListener(null)
        // Anchored Top-Right
        addView(
            infoIcon,
            FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = android.view.Gravity.TOP or android.view.Gravity.END
            }
        )

        // The chip starts anchored bottom-end with every corner at smallCornerRadius;
        // setUpWithAward later moves it, reshapes its corners and shows or hides it for each
        // award.
        expiryChip = LinearLayout(context).apply {
            val hP = 8f.dpToPx(resources).toInt()
            val vP = 6f.dpToPx(resources).toInt()
            setPadding(hP, vP, hP, vP)
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            background = MaterialShapeDrawable(
                shapeAppearanceModel.withCornerSize(uiDecorator.smallCornerRadius)
            ).apply {
                strokeWidth = 0f
                setFillColor(uiDecorator.palette.chipColor.colorStateListOf())
            }
        }
        addView(
            expiryChip,
            FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = android.view.Gravity.BOTTOM or android.view.Gravity.END
            }
        )

        // Icon
        expiryIcon = AppCompatImageView(context, null).apply {
            setImageTintList(uiDecorator.palette.contentColor.colorStateListOf())
            // A mipmap named award_expiry_icon from the resource manager takes priority; the
            // bundled outline icon is used only when that lookup returns null.
            val drawable =
                resourceManager.getMipmapDrawable("award_expiry_icon")
                    ?: ResourceUtils.getDrawable(context, R.drawable.outline_event_busy_24)
            setImageDrawable(drawable)
        }
        val iconSize = 20f.dpToPx(resources).toInt()
        // 20 dp is the chip-style size; setUpWithAward switches to 24 dp for the edge-spanning
        // styles.
        expiryChip.addView(expiryIcon, LinearLayout.LayoutParams(iconSize, iconSize))

        // Spacer
        val spacer = Space(context)
        val spacerWidth = 4f.dpToPx(resources).toInt()
        expiryChip.addView(
            spacer,
            LinearLayout.LayoutParams(
                spacerWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )

        // Text
        expiryText = PepperTextView(context).apply {
            setTextColor(uiDecorator.palette.contentColor)
            textSize = 16f
            makeBold()
            setCompoundDrawableTintList(uiDecorator.palette.contentColor.colorStateListOf())
            gravity = Gravity.CENTER
        }
        expiryChip.addView(
            expiryText,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * With animateOnAttach the intro waits for a layout or scroll pass in which the card is fully
     * visible. The else branch would instead start it at once unless it has already run.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animateOnAttach) {
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            viewTreeObserver.addOnScrollChangedListener(scrollListener)
        } else if (!passedIntroduction.get()) {
            animateIn()
        }
    }

    /**
     * Removes the listeners on detach so that each attach adds one pair and each detach removes
     * it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

    /**
     * The lambda receives this card, and its return value is ignored; passing null removes the
     * handler from the info icon.
     */
    fun setOnAwardInfoClickListener(listener: ((AwardCardBase) -> Any?)?) {
        infoIcon.setOnClickListener(if (listener != null) View.OnClickListener { listener(this) } else null)
    }

    /**
     * Sets the handler on the card itself, so a tap anywhere outside a child that takes its own
     * clicks reaches it.
     */
    fun setOnAwardClickListener(listener: ((AwardCardBase) -> Any?)?) {
        super.setOnClickListener(if (listener != null) View.OnClickListener { listener(this) } else null)
    }

    @SuppressLint("StringFormatInvalid")
    open fun setUpWithAward(award: Award) {
        // Cleared first so a card rebound to a new award can play its intro again.
        passedIntroduction.set(false)
        this.award = award
        val visuals = award.awardVisualisation

        // Background
        val bgColor = parseIntOrDefault(Color.WHITE, visuals?.backgroundOverlayColor)
        val backgroundUrl = visuals?.backgroundImageUrl
        backgroundImageView.loadImageIntoView(
            if (!backgroundUrl.isNullOrBlank()) {
                if (!backgroundUrl.startsWith("http://") && !backgroundUrl.startsWith("https://")) {
                    award.buildMediaUrl(backgroundUrl)
                } else {
                    backgroundUrl
                }
            } else {
                award.buildMediaUrl("anchorButtonBackground.jpg")
            }
        )
        // The tint is laid over the image at backgroundOverlayOpacity, or 0.7 when that is absent.
        backgroundImageView.foreground =
            ColorDrawable(bgColor.withAlpha(visuals?.backgroundOverlayOpacity ?: 0.7f))

        // Info Icon
        infoIcon.imageTintList =
            parseIntOrDefault(Color.WHITE, visuals?.textColor).colorStateListOf()
        // The info button is shown only for stamp card awards.
        infoIcon.setVisibleOrGone(award.awardType == AwardType.STAMP_CARD)

        // Expiry Logic: shown only when the award expires within the next seven days
        val expiry = award.awardExpiry?.date
        // Milliseconds until expiry; 0 when there is no expiry date, which fails the positive
        // check below.
        val remaining = if (expiry != null) expiry.time - System.currentTimeMillis() else 0L
        // Seven days is 604,800,000 ms. An expiry two days ahead (172,800,000 ms) shows the chip,
        // while a past expiry or a missing or false showExpiry hides it.
        val shouldShow = expiry != null && visuals?.showExpiry == true &&
                remaining > 0L &&
                remaining < 7L * 24 * 60 * 60 * 1000

        // The repeated null test lets expiry be smart-cast to non-null inside the block.
        if (shouldShow && expiry != null) {
            val relativeTime = UrlAndDateUtils.formatRelativeTime(expiry, false)

            // Anchor styles are matched by declaration order: the first six are chips, the last two span an edge
            val layoutPosition = visuals?.expiryLabelAnchorStyle ?: CornerPosition.BOTTOM_RIGHT_CHIP
            // Missing visuals or anchor style fall back to BOTTOM_RIGHT_CHIP, and any ordinal
            // above 7 throws.
            val isChip =
                when (layoutPosition.ordinal) {
                    0, 1, 2, 3, 4, 5 -> true
                    6, 7 -> false
                    else -> throw NoWhenBranchMatchedException()
                }

            // Ordinals 6 and 7 are the edge bands: 6 spans the top and 7 spans the bottom, each at
            // full width.
            val targetGravity =
                when (layoutPosition.ordinal) {
                    0 -> Gravity.BOTTOM or Gravity.START
                    1, 7 -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    2 -> Gravity.BOTTOM or Gravity.END
                    3 -> Gravity.TOP or Gravity.START
                    4, 6 -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    5 -> Gravity.TOP or Gravity.END
                    else -> throw NoWhenBranchMatchedException()
                }

            val targetWidth =
                if (isChip) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT

            val currentParams = expiryChip.layoutParams as FrameLayout.LayoutParams
            // The parameters are rewritten only when width or gravity differ, so binding the same
            // style again causes no extra layout pass.
            if (currentParams.width != targetWidth || currentParams.gravity != targetGravity) {
                (expiryChip.layoutParams as FrameLayout.LayoutParams).let {
                    it.width = targetWidth
                    it.gravity = targetGravity
                }
                // Reassigning the same params object makes the view request layout; changing the
                // fields alone would not.
                expiryChip.layoutParams = expiryChip.layoutParams // Trigger layout
            }

            // Update Shape Corners
            val bg = expiryChip.background as MaterialShapeDrawable
            // Every corner is reset to smallCornerRadius first, so corners zeroed for an earlier
            // award do not carry over; each style then squares two corners.
            val builder = bg.shapeAppearanceModel.toBuilder()
            builder.setAllCornerSizes(uiDecorator.smallCornerRadius)

            when (layoutPosition.ordinal) {
                0 -> {
                    builder.setTopLeftCornerSize(0f)
                    builder.setBottomRightCornerSize(0f)
                }
                1 -> {
                    builder.setBottomRightCornerSize(0f)
                    builder.setBottomLeftCornerSize(0f)
                }
                2 -> {
                    builder.setTopRightCornerSize(0f)
                    builder.setBottomLeftCornerSize(0f)
                }
                3 -> {
                    builder.setBottomLeftCornerSize(0f)
                    builder.setTopRightCornerSize(0f)
                }
                4 -> {
                    builder.setTopRightCornerSize(0f)
                    builder.setTopLeftCornerSize(0f)
                }
                5 -> {
                    builder.setBottomRightCornerSize(0f)
                    builder.setTopLeftCornerSize(0f)
                }
                6 -> {
                    builder.setBottomRightCornerSize(0f)
                    builder.setBottomLeftCornerSize(0f)
                }
                7 -> {
                    builder.setTopRightCornerSize(0f)
                    builder.setTopLeftCornerSize(0f)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            bg.shapeAppearanceModel = builder.build()

            // Chips use a 20 dp icon and edge bands use 24 dp.
            val iconSize = (if (isChip) 20f.dpToPx(resources) else 24f.dpToPx(resources)).toInt()

            // This compares the icon's laid-out size, which is 0 before the first layout, so the
            // first bind always writes the params.
            if (expiryIcon.height != iconSize || expiryIcon.width != iconSize) {
                (expiryIcon.layoutParams as LinearLayout.LayoutParams).apply {
                    height = iconSize
                    width = iconSize
                }
                expiryIcon.layoutParams = expiryIcon.layoutParams
            }

            // Chips show only the relative time, while the edge bands put it into the expires
            // string; the content description below always uses the full string.
            expiryText.text = when (layoutPosition.ordinal) {
                0, 1, 2, 3, 4, 5 -> {
                    relativeTime
                }

                6, 7 -> {
                    context.getString(R.string.expires, NamedValue("expiry", relativeTime.toString()))
                }

                else -> throw NoWhenBranchMatchedException()
            }
            expiryText.contentDescription =
                context.getString(R.string.expires, NamedValue("expiry", relativeTime.toString()))

            // The chip becomes visible only on this path; every other case hides it.
            expiryChip.setVisibleOrGone(true)
        } else {
            expiryChip.setVisibleOrGone(false)
        }
    }
}
