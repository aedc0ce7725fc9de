package app.layout

import layoutengine.LayoutBinder
import layoutengine.LayoutEngine
import ui.theme.UiService

/**
 * The home screen's layout (FragmentSwitchingProvider id 33): the screen settings it was built
 * for, the engine that inflates them and the binder that fills the inflated views. AnchorFragment
 * reads it under the name `layout.LayoutManager`.
 */
class LayoutController(
    val layoutConfig: UiService,
    val engine: LayoutEngine,
    val binder: LayoutBinder,
)
