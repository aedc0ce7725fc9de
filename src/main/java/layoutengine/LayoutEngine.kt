package layoutengine

import android.view.LayoutInflater
import android.view.ViewGroup
import modules.ModuleItemFactory
import ui.theme.UiService

/**
 * Builds the view tree of the home screen from its settings ([UiService]: the anchor screen's
 * modules and layout kind). The engine is chosen by `UiService.type` (FragmentSwitchingProvider
 * id 33): default, module or remote layout.
 */
interface LayoutEngine {
    fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        layoutConfig: UiService,
        factory: ModuleItemFactory,
    ): LayoutEngineResult
}
