package ui.theme

import app.settingsmodel.SettingsKind
import com.dorvono.peppersdk.model.view.Module

/**
 * The home layout a screen is built with (UiSettingsStore.registerService, read by the DI as the
 * screen's theme settings): the anchor screen's [items] (its modules, in display order) and the
 * [type] of layout they are shown in. A layout fetched from the backend is shown one container per
 * module; screens with no registered layout get the fixed SIMPLE one (SimpleSettingsType).
 */
open class UiService(val items: List<Module>) {
    open val type: SettingsKind get() = SettingsKind.MODULES
}
