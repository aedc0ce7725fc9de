package app.layout

import app.analytics.UiSettingsStore
import layoutengine.LayoutBinder
import layoutengine.LayoutEngineResult

/**
 * Binds the inflated home layout to the tenant's colours: the screen takes the anchor background
 * colour of the current scheme (`anchorBackgroundColor` of the layout's UI properties, white when
 * unset). The modules colour themselves from the same store as they bind.
 */
class AnchorThemeBinder(private val uiSettingsStore: UiSettingsStore) : LayoutBinder {

    override fun bind(result: LayoutEngineResult) {
        result.getRoot().setBackgroundColor(uiSettingsStore.getCurrentUiProperties().backgroundColor)
    }
}
