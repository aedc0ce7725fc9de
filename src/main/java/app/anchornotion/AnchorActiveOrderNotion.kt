package app.anchornotion

import android.app.Activity
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.checkin.AvatarManager
import app.checkin.OrderTrackingFlowHolder
import app.storage.PepperPreferences
import app.ui.theme.ViewColorizer
import dagger.Lazy
import navigation.AppNavigator

/**
 * The active-order notion of the module (anchor) home layout (layout engine ordinal 1): the banner
 * of the order in progress, fed by the order-tracking flows ([orderTracking], created on first
 * use), coloured by [uiDecorator] and opening the order through [navigationCallback].
 */
class AnchorActiveOrderNotion(
    val resourceManager: ResourceManager,
    val storageHelper: PepperPreferences,
    val configDataManager: ConfigDataManager,
    val orderTracking: Lazy<OrderTrackingFlowHolder>,
    val activity: Activity,
    val uiDecorator: ViewColorizer,
    val avatarManager: AvatarManager,
    val navigationCallback: AppNavigator,
)
