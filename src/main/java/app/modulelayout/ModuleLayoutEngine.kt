package app.modulelayout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.actions.OrderCoordinator
import app.analytics.ConfigDataManager
import app.analytics.UiSettingsStore
import app.module.view.ModuleContainerView
import app.modules.ModuleRepository
import app.storage.AppRepository
import app.storage.PepperPreferences
import layoutengine.LayoutEngine
import layoutengine.LayoutEngineResult
import modules.ModuleItemFactory
import org.greenrobot.eventbus.EventBus
import ui.theme.UiService

/**
 * The module home layout (engine type 1): a scrolling column with one ModuleContainerView per
 * module of the anchor screen, in the order the layout gives them. Each container loads and binds
 * its own module from the [layoutFetcher] once it is attached, so a slow module does not hold back
 * the others.
 */
class ModuleLayoutEngine(
    private val storageHelper: PepperPreferences,
    private val ctaListenerFactory: OrderCoordinator,
    private val uiSettingsManager: UiSettingsStore,
    private val pepperSdk: AppRepository,
    private val layoutFetcher: ModuleRepository,
    private val eventBus: EventBus,
    private val configDataManager: ConfigDataManager,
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
            // Raised children (progress bars, card shadows) may draw past their module's bounds.
            clipChildren = false
            clipToPadding = false
        }
        for (module in layoutConfig.items) {
            val moduleView = ModuleContainerView(
                module.id,
                layoutFetcher,
                uiSettingsManager,
                ctaListenerFactory,
                factory,
                storageHelper,
                pepperSdk,
                eventBus,
                configDataManager,
                // Mode 1: a module without a title keeps its header row, only the title and the
                // button are hidden.
                1,
                inflater,
                context,
            )
            column.addView(moduleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val root = NestedScrollView(context).apply {
            isFillViewport = true
            addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return LayoutEngineResult(root, column)
    }
}
