/*
 * Inflates and themes the home screen's module item views, taking colours from the current theme
 * properties. Each click is wired as the item's own action from the coordinator, followed by a
 * type-3 tracking ModuleItemAction. CTA views are remembered by item type so the update methods
 * can later refresh their active state and text. An update method does nothing until createCtaItem
 * has stored a view of its kind. Getters expose the constructor's dependencies to the views.
 */
package app.actions

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.analytics.UiSettingsStore
import app.disposal.SequenceCallback
import app.layout2.LocationStore
import org.greenrobot.eventbus.EventBus
import app.modules.BannerSize
import app.modules.ModuleItemType
import app.modules.ModuleType
import app.response.AppUtils
import app.spans.TextStyleSpan
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.strings.NamedValue
import app.ui.theme.ViewColorizer
import app.basket2.OrderHelper
import account.support.UrlAndDateUtils
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAItemView
import com.elnono.tenants.tenantname.ui.customViews.v4.ItemView
import com.elnono.tenants.tenantname.ui.customViews.v4.StaticItemView
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.ModuleItem
import java.util.Calendar
import java.util.Locale

class ModuleItemViewFactory(
    private val themeProvider: UiSettingsStore,
    private val viewModel: OrderCoordinator,
    private val preferencesSource: PepperPreferences,
    private val viewTracker: ViewColorizer,
    val resources: ResourceManager,
    private val eventBus: EventBus,
    private val orderState: ConfigDataManager,
    private val checkInRepository: AppRepository,
    private val configRepository: LocationStore,
) {
    /**
     * These five references are set only by createCtaItem according to item type. A later item of
     * the same type replaces the earlier reference, and each stays null until then.
     */
    var checkInItemView: CTAItemView? = null
    var mainTabView: CTAItemView? = null
    var secondaryTabView: CTAItemView? = null
    var awardsItemView: CTAItemView? = null
    var orderItemView: CTAItemView? = null

    /** What the home modules' taps run through. */
    val actionHandler: OrderCoordinator get() = viewModel

    /** Where the map module reads the user's last known location. */
    val locationProvider: LocationStore get() = configRepository

    /** The bus the map module's nearby locations come in on. */
    val nearbyLocationsManager: EventBus get() = eventBus

    /**
     * These getters return the constructor dependencies unchanged, so views share the instances
     * the factory uses.
     */
    val viewColorizer: ViewColorizer get() = viewTracker

    val storageHelper: PepperPreferences get() = preferencesSource

    val pepperSdk: AppRepository get() = checkInRepository

    val configDataManager: ConfigDataManager get() = orderState

    val resourceManager: ResourceManager get() = resources

    fun createStaticItem(module: Module, item: ModuleItem, container: ViewGroup): StaticItemView {
        // Inflated without attaching to the container; the caller adds the returned view.
        val itemView = LayoutInflater.from(container.context).inflate(
            2131558668,
            container,
            false,
        ) as StaticItemView
        // Must be set before the isSingle check below reads itemView.size.
        itemView.size = module.display.bannerSize
        val themeColors = themeProvider.uiProperties.value
        val textColor = themeColors.buttonTextColor
        itemView.titleTv?.text = item.title
        itemView.titleTv?.setTextColor(textColor)
        val buttonColor = themeColors.buttonColor
        itemView.setBordersEnabled(false)
        // An image URL takes precedence; the button colour is only the fallback background.
        if (item.properties?.imageUrl != null) {
            itemView.setBackgroundImageUrl(item.properties?.imageUrl)
        } else {
            itemView.setBackgroundColor(buttonColor)
        }
        // The overlay lines use the theme's textColor and backgroundColor, not the button text
        // colour used for the title.
        val themeColors2 = themeProvider.uiProperties.value
        val contentLayout = itemView.contentLayout
        val primaryText = itemView.primaryTv
        val secondaryText = itemView.secondaryTv
        val tertiaryText = itemView.tertiaryTv
        val figmaProps = item.properties
        // If any of the four views or the properties is missing, the whole text block is skipped
        // and the content layout keeps its inflated visibility.
        if (contentLayout != null && primaryText != null && secondaryText != null &&
            tertiaryText != null && figmaProps != null
        ) {
            val overlayVisible = figmaProps.showOverlayBackground
            val line1 = figmaProps.title
            val line2 = figmaProps.subtitle
            val line3 = figmaProps.subtitleTwo
            // For example, a blank title, a null subtitle and a subtitleTwo of "x" still give
            // true.
            val hasAny = (line1 != null && !line1.isBlank()) ||
                (line2 != null && !line2.isBlank()) ||
                (line3 != null && !line3.isBlank())
            // Hides the content layout when all three lines are null or blank.
            AppUtils.setVisibleOrGone(contentLayout, hasAny)
            if (hasAny) {
                val isSingle = itemView.size == BannerSize.SINGLE
                val showLine1: Int
                val showLine2: Int
                val showLine3: Int
                var l1 = line1
                var l2 = line2
                var l3 = line3
                var maxLines: Int
                // A single-size banner with an overlay shows only the first non-blank line
                if (isSingle && overlayVisible) {
                    // Visibility 0 is VISIBLE and 8 is GONE. The other two texts are cleared, so
                    // only the first non-blank line renders.
                    if (!l1.isNullOrBlank()) {
                        l2 = null
                        l3 = null
                        maxLines = 1
                        showLine1 = 0
                        showLine2 = 8
                        showLine3 = 8
                    } else if (!l2.isNullOrBlank()) {
                        l1 = null
                        l3 = null
                        maxLines = 1
                        showLine2 = 0
                        showLine1 = 8
                        showLine3 = 8
                    } else {
                        l1 = null
                        l2 = null
                        maxLines = 1
                        showLine3 = 0
                        showLine1 = 8
                        showLine2 = 8
                    }
                } else {
                    // TextUtils.isEmpty treats "  " as non-empty, so a whitespace-only line stays
                    // visible here, unlike in the single-banner branch. With an overlay an empty
                    // line uses visibility 4 instead of 8.
                    val m1 = TextUtils.isEmpty(line1)
                    val gone = if (overlayVisible) 4 else 8
                    showLine1 = if (m1) gone else 0
                    showLine2 = if (TextUtils.isEmpty(line2)) gone else 0
                    showLine3 = if (TextUtils.isEmpty(line3)) gone else 0
                    // With an overlay, each line is limited to one line; without one, lines may
                    // wrap freely.
                    maxLines = if (overlayVisible) 1 else Int.MAX_VALUE
                }
                primaryText.text = l1
                primaryText.visibility = showLine1
                primaryText.ellipsize = TextUtils.TruncateAt.END
                primaryText.maxLines = maxLines
                secondaryText.text = l2
                secondaryText.visibility = showLine2
                secondaryText.ellipsize = TextUtils.TruncateAt.END
                secondaryText.maxLines = maxLines
                tertiaryText.text = l3
                tertiaryText.visibility = showLine3
                tertiaryText.ellipsize = TextUtils.TruncateAt.END
                tertiaryText.maxLines = maxLines
                val newsContentColor = themeColors2.textColor
                val accentColor = themeColors2.backgroundColor
                // invertTextColor swaps the two theme colours: the text uses backgroundColor, and
                // the overlay below uses textColor.
                val textColorForText = if (figmaProps.invertTextColor) accentColor else newsContentColor
                primaryText.setTextColor(textColorForText)
                secondaryText.setTextColor(textColorForText)
                tertiaryText.setTextColor(textColorForText)
                if (overlayVisible) {
                    val overlayColor = if (figmaProps.invertTextColor) newsContentColor else accentColor
                    // The overlay always takes the opposite colour to the text, with its alpha set
                    // to 178 out of 255.
                    contentLayout.setBackgroundColor(ColorUtils.setAlphaComponent(overlayColor, 178))
                } else {
                    // Colour 0 is fully transparent in ARGB, so no overlay is drawn.
                    contentLayout.setBackgroundColor(0)
                }
            }
        }

        // For favourites, the title becomes the item's locationId; if the properties are null, the
        // title is cleared.
        if (module.type == ModuleType.FAVOURITES) {
            val favouritesText = figmaProps?.locationId
            val favTextColor = themeProvider.uiProperties.value.buttonTextColor
            itemView.titleTv?.text = favouritesText
            itemView.titleTv?.setTextColor(favTextColor)
        }

        // When the coordinator returns no action, no click is set, and so the tap is not tracked
        // either.
        val itemAction = viewModel.createItemAction(item)
        if (itemAction != null) {
            val trackAction = ModuleItemAction(viewModel, item, 3)
            AppUtils.setClickAction(itemView, SequenceCallback(itemAction, trackAction, 1))
        }
        viewTracker.applyCornerRadius(itemView, false)
        return itemView
    }

    fun createCtaItem(item: ModuleItem, container: ViewGroup): CTAItemView {
        // Built the same way as a static item, but the view draws itself from the item and theme
        // passed to updateViews.
        val itemView = LayoutInflater.from(container.context).inflate(
            2131558660,
            container,
            false,
        ) as CTAItemView
        val themeColors = themeProvider.uiProperties.value
        itemView.moduleItem = item
        itemView.uiDecorator = themeColors
        itemView.setStrokeColor(themeColors.buttonColor)
        itemView.updateViews()
        when (item.itemType) {
            ModuleItemType.CHECK_IN -> {
                checkInItemView = itemView
                // The view must be stored before the update call, because the update returns early
                // while the reference is null.
                updateCheckInText(preferencesSource.currentCheckIn)
            }
            ModuleItemType.ORDER_TO_TABLE_SECONDARY_TAB -> {
                secondaryTabView = itemView
                // The tab shows as active whenever the "current_tab" key exists, whatever its
                // value.
                val hasTab = preferencesSource.preferences.contains("current_tab")
                secondaryTabView?.setActive(hasTab)
                secondaryTabView?.setActiveText(resources.getString(2131952137))
            }
            ModuleItemType.ORDER_TO_TABLE_MAIN_TAB -> {
                mainTabView = itemView
                val hasTab = preferencesSource.preferences.contains("current_tab")
                mainTabView?.setActive(hasTab)
                mainTabView?.setActiveText(resources.getString(2131952138))
            }
            ModuleItemType.CURRENT_TABLE_ORDER -> {
                orderItemView = itemView
                // Initial state comes from the stored table order; a null order leaves the view
                // inactive.
                updateOrderText(preferencesSource.currentOttOrder)
            }
            ModuleItemType.AWARDS_TAB -> {
                awardsItemView = itemView
                updateAwardsText(preferencesSource.currentTabOrder)
            }
            else -> {}
        }
        val itemAction = viewModel.createItemAction(item)
        if (itemAction != null) {
            val trackAction = ModuleItemAction(viewModel, item, 3)
            AppUtils.setClickAction(itemView, SequenceCallback(itemAction, trackAction, 1))
        }
        viewTracker.applyCornerRadius(itemView, false)
        return itemView
    }

    fun createItemView(container: ViewGroup, background: Drawable?): ItemView {
        // Every text is cleared, so the card shows only the given drawable.
        val itemView = LayoutInflater.from(container.context).inflate(
            2131558664,
            container,
            false,
        ) as ItemView
        val contentColor = themeProvider.uiProperties.value.textColor
        itemView.textView?.text = null
        itemView.textView?.setTextColor(contentColor)
        itemView.setImage(background)
        // Each caller that needs a different tap sets its own click action afterwards.
        AppUtils.setClickAction(itemView, EmitterConfig(viewModel, 8))
        viewTracker.applyCornerRadius(itemView, false)
        return itemView
    }

    fun createPlaceholderItem(container: ViewGroup): ItemView {
        // Looked up by name, so the drawable may be null and is passed on as it is.
        val placeholderItem = resources.getMipmapDrawable("external_awards_placeholder")
        val itemView = createItemView(container, placeholderItem)
        AppUtils.setClickAction(itemView, EmitterConfig(viewModel, 6))
        return itemView
    }

    /** The card shown in place of a module the guest must sign in for; a tap asks them to sign in. */
    fun createPlaceholderView(container: ViewGroup, image: Drawable?): ItemView = createItemView(container, image)

    /**
     * Shown in place of the loyalty balance while the user's profile lacks the identifier the
     * scheme needs; a tap opens the user details to complete it.
     */
    fun createIncompleteProfileView(container: ViewGroup): ItemView {
        val itemView = createItemView(container, resources.getMipmapDrawable("incomplete_profile_placeholder"))
        // Sets this card's own click action on top of the one from createItemView.
        AppUtils.setClickAction(itemView, HomeAction(viewModel, 10))
        return itemView
    }

    fun updateCheckInText(checkIn: CheckIn?) {
        // A view that has not been created yet is never given state.
        if (checkInItemView == null) return
        if (checkIn == null) {
            checkInItemView?.setActive(false)
            return
        }
        val activeText = SpannableStringBuilder(resources.getString(2131952134))
        activeText.append("\n")
        val secondarySpan = TextStyleSpan()
        // The location title goes on a second line, styled by its own span.
        activeText.append(checkIn.locationTitle, secondarySpan, 33)
        checkInItemView?.setActive(true)
        checkInItemView?.setActiveText(activeText)
    }

    fun updateOrderText(order: OrderV4?) {
        if (orderItemView == null) return
        if (order == null) {
            orderItemView?.setActive(false)
            return
        }
        // A null or blank checkId is formatted as an empty string.
        val checkId = order.checkId?.takeIf { !it.isBlank() } ?: ""
        val orderNumber = order.orderId
        val orderText = SpannableStringBuilder()
        val orderTextStr = resources.getString(
            2131952136,
            NamedValue("checkId", checkId),
            NamedValue("orderNumber", orderNumber),
        )
        orderText.append(orderTextStr)
        val subText = resources.getString(
            2131952135,
            NamedValue("checkId", checkId),
            NamedValue("orderNumber", orderNumber),
        )
        // The second line is added only when the formatted sub-string has visible text.
        if (!subText.isBlank()) {
            orderText.append("\n")
            val secondarySpan = TextStyleSpan()
            orderText.append(subText, secondarySpan, 33)
        }
        orderItemView?.setActive(true)
        orderItemView?.setActiveText(orderText)
    }

    fun updateAwardsText(order: OrderV4?) {
        if (awardsItemView == null) return
        if (order == null) {
            awardsItemView?.setActive(false)
            return
        }
        // Marked active before the text is built; the text is set at the end.
        awardsItemView?.setActive(true)
        val orderText = SpannableStringBuilder()
        val checkId = order.checkId?.takeIf { !it.isBlank() } ?: ""
        val orderNumber = order.orderId
        val timeSlot = order.timeSlot
        var dayName: String? = null
        // With a time slot, the headline uses its own string and a day label is derived from the
        // slot's start; without one, a default headline is used and no day label exists.
        if (timeSlot != null) {
            val dayText = resources.getString(
                2131952132,
                NamedValue("checkId", checkId),
                NamedValue("orderNumber", orderNumber),
            )
            orderText.append(dayText)
            val start = timeSlot.start
            val calendar = Calendar.getInstance()
            calendar.time = start
            dayName = UrlAndDateUtils.formatDayLabel(calendar, resources, true)
            // Upper-case the day label when the headline is all upper case
            val mainUpper = orderText.toString().uppercase(Locale.ROOT)
            val lineText = orderText.toString()
            if (mainUpper == lineText) {
                dayName = dayName.uppercase(Locale.ROOT)
            }
        } else {
            val defaultText = resources.getString(
                2131952133,
                NamedValue("checkId", checkId),
                NamedValue("orderNumber", orderNumber),
            )
            orderText.append(defaultText)
        }
        val preOrderStatus = OrderHelper.getPreOrderStatusText(order, resources, orderState, false)
        // The day label appears only together with a non-blank status. For example, if the day
        // label is "MON" and the status is "Ready", the second line is "MON Ready"; with no day
        // label, it is just "Ready".
        if (preOrderStatus != null && !preOrderStatus.isBlank()) {
            orderText.append("\n")
            var subText = dayName
            if (subText == null || subText.isBlank()) {
                subText = preOrderStatus
            } else {
                subText = subText + " " + preOrderStatus
            }
            orderText.append(subText, TextStyleSpan(), 33)
        }
        awardsItemView?.setActiveText(orderText)
    }
}
