package app.compactnotion

import android.app.Activity
import app.analytics.ResourceManager
import app.checkin.AvatarManager
import app.ui.theme.ViewColorizer
import navigation.AppNavigator

/**
 * The active-order notion of the remote (compact) home layout (layout engine ordinal 2): a compact
 * banner of the order in progress, coloured by [uiDecorator] and opening the order through
 * [navigationCallback]. Unlike the anchor notion it keeps no order-tracking flows of its own.
 */
class CompactActiveOrderNotion(
    val resourceManager: ResourceManager,
    val activity: Activity,
    val uiDecorator: ViewColorizer,
    val avatarManager: AvatarManager,
    val navigationCallback: AppNavigator,
)
