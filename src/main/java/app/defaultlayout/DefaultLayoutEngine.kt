package app.defaultlayout

import android.view.LayoutInflater
import android.view.ViewGroup
import app.anchor.MainBindingInflater
import layoutengine.LayoutEngine
import layoutengine.LayoutEngineResult
import modules.ModuleItemFactory
import ui.theme.UiService

/**
 * The fixed home layout (engine type 0, the SIMPLE settings every screen gets when no layout was
 * registered for it): `fragment_main_v4`, a progress bar above the main button, with no modules.
 * [kind] is the id the DI passes (9); the layout does not depend on it.
 */
class DefaultLayoutEngine(val kind: Int) : LayoutEngine {

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        layoutConfig: UiService,
        factory: ModuleItemFactory,
    ): LayoutEngineResult {
        val binding = MainBindingInflater(inflater, container, false)
        // The root LinearLayout is the only container this layout has.
        return LayoutEngineResult(binding.root, binding.root)
    }
}
