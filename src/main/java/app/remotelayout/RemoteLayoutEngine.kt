/*
 * Builds the home screen's view tree from the remote layout configuration: each module's items
 * become views from the ModuleItemFactory, stacked top to bottom in one vertical column inside a
 * scroll view. Order follows the configuration, module by module and then item by item. The caller
 * gets back both the scrolling root and the column that holds the items.
 */
package app.remotelayout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.storage.AppRepository
import app.storage.PepperPreferences
import layoutengine.LayoutEngine
import layoutengine.LayoutEngineResult
import modules.ModuleItemFactory
import ui.theme.UiService

/**
 * The remote home layout (engine type 2): the modules arrive complete with the layout, so every
 * item is drawn at once as a static banner, with no per-module loading. Modules without items
 * are left out.
 */
class RemoteLayoutEngine(
    private val configDataManager: ConfigDataManager,
    private val storageHelper: PepperPreferences,
    private val pepperSdk: AppRepository,
    private val resourceManager: ResourceManager,
) : LayoutEngine {

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        layoutConfig: UiService,
        factory: ModuleItemFactory,
    ): LayoutEngineResult {
        val context = inflater.context
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        for (module in layoutConfig.items) {
            val items = module.items
            if (items.isNullOrEmpty()) continue
            // Items keep their order: modules [A with a1, a2] then [B with b1] give the rows a1,
            // a2, b1.
            for (item in items) {
                // Each row spans the column's width and is as tall as its own content.
                column.addView(
                    factory.createStaticItem(module, item, column),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
        }
        val root = NestedScrollView(context).apply {
            // When the items are shorter than the screen, the column is stretched to fill the
            // viewport.
            isFillViewport = true
            addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Root is the view to attach; the column is where the item views were added.
        return LayoutEngineResult(root, column)
    }
}
