/*
 * Shows one module, chosen by moduleId, as a header row (title plus an optional secondary-action
 * button) stacked above a body view picked by the module's layout style. When the view is attached
 * to a window, it may load the module through the repository and registers on the event bus.
 * bindModule then rebuilds the children, skipping modules with other ids and most unchanged ones.
 * setLoading adds or removes a centred spinner. Detaching unregisters, clears pending
 * subscriptions and forgets the bound module, so the next attach loads again.
 */
package app.module.view

import org.greenrobot.eventbus.Subscribe
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.actions.HomeAction
import app.actions.ModuleItemViewFactory
import app.actions.SecondaryActionCases
import app.actions.ModuleView
import app.actions.OrderCoordinator
import app.analytics.ConfigDataManager
import app.analytics.UiSettingsStore
import app.callbacks.ModuleTypeCallback
import app.checkout3.WindowUtils
import app.disposal.SequenceCallback
import app.layouts.ModuleLayoutResolver
import app.location.AwardsTabEvent
import org.greenrobot.eventbus.EventBus
import app.model.ModuleType
import app.modules.FunctionConsumer
import app.modules.ModuleRepository
import app.response.AppUtils
import app.storage.AppRepository
import app.storage.PepperPreferences
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import com.dorvono.peppersdk.model.view.Module
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class ModuleContainerView(
    private val moduleId: String,
    private val moduleRepository: ModuleRepository,
    private val palette: UiSettingsStore,
    private val actionHandler: OrderCoordinator,
    private val callbacks: ModuleItemViewFactory,
    private val userSession: PepperPreferences,
    private val config: AppRepository,
    private val eventBus: EventBus,
    private val renderer: ConfigDataManager,
    private val mode: Int,
    private val inflater: LayoutInflater,
    context: Context,
) : FrameLayout(context) {

    /**
     * Sixteen dp in pixels for the current display density, computed on first use; on a density-3
     * screen this is 48f. setLoading derives the spinner's elevation and margins from it.
     */
    private val d16: Float by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
    }
    /**
     * The module last passed to bindModule. bindModule compares against it to skip redundant
     * rebuilds, and onAttachedToWindow checks it to decide whether to load. It is reset to null on
     * detach.
     */
    private val currentModule = AtomicReference<Module?>(null)
    private val disposables = CompositeDisposable()
    /**
     * Set only after eventBus.register, so onDetachedFromWindow unregisters only a view that was
     * actually registered.
     */
    private var attached = false

    /**
     * Lets children, such as the elevated spinner, draw outside this view's bounds and padding.
     */
    init {
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Half the gap between the full window width and the capped width, so content is centred on
     * large screens. For example, a 1600px window capped at 1200px gives 200px per side. Other
     * screens get 0.
     */
    private fun getLargeScreenHorizontalPadding(): Int {
        val context = getContext()
        if (!WindowUtils.isLargeScreen(context)) return 0
        return (WindowUtils.getWindowBounds(context).width() - WindowUtils.getBoundsCapped(context).width()) / 2
    }

    fun inflateModuleView(
        inflater: LayoutInflater,
        module: Module,
    ): ModuleView {
        // The module type resolves to one of two layout styles, told apart by ordinal
        val view = when (ModuleLayoutResolver.resolve(module.type).ordinal) {
            // Ordinal 0 uses the grid carousel layout and ordinal 1 the plain container; any other
            // ordinal throws.
            0 -> inflater.inflate(R.layout.module_grid_carousel, this, false) as ModuleView
            1 -> inflater.inflate(R.layout.module_container, this, false) as ModuleView
            else -> throw NoWhenBranchMatchedException()
        }
        val container = view.getContainer()
        // The id comes from a random UUID's hash, so it differs from the ids of other inflations
        // of the same layout.
        container.id = UUID.randomUUID().hashCode()
        val padding = getLargeScreenHorizontalPadding()
        // The large-screen inset is added to whatever horizontal padding the layout already
        // declares, not substituted for it.
        if (padding != 0) container.setPadding(
            container.paddingLeft + padding, container.paddingTop,
            container.paddingRight + padding, container.paddingBottom
        )
        return view
    }

    fun inflateActionView(
        inflater: LayoutInflater,
        module: Module,
        hideContent: Boolean,
    ): LinearLayout {
        val view = inflater.inflate(R.layout.primary_action, this, false)
        // Looks up the button and title the way generated view bindings do, throwing with the
        // resource name if the layout lacks either.
        val primaryButton = ViewBindings.findChildViewById<View>(view, R.id.btn_primary) as PepperTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btn_primary)}")
        val title = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as CustomFontTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}")
        val container = view as LinearLayout
        container.id = UUID.randomUUID().hashCode()
        val padding = getLargeScreenHorizontalPadding()
        if (padding != 0) container.setPadding(
            container.paddingLeft + padding, container.paddingTop,
            container.paddingRight + padding, container.paddingBottom
        )
        // With a blank title, the row is removed entirely unless hideContent is set. In that case
        // the row stays but its title and button are hidden.
        if (module.title.isNullOrBlank()) {
            if (!hideContent) {
                AppUtils.setVisibleOrGone(container, false)
                return container
            }
            AppUtils.setVisibleOrGone(title, false)
            AppUtils.setVisibleOrGone(primaryButton, false)
        } else {
            title.setTextColor(palette.getCurrentUiProperties().hintColor)
            title.text = module.title
            val action = module.secondaryAction
            val actionTitle = action?.title
            if (action == null || actionTitle.isNullOrEmpty()) {
                // 4 is View.INVISIBLE: the button keeps its space in the row but is not shown.
                primaryButton.visibility = 4

            } else {
                AppUtils.setVisibleOrGone(primaryButton, true)
                primaryButton.setTextColor(palette.getCurrentUiProperties().accentColor)
                primaryButton.text = actionTitle
                // The action enum's ordinal is mapped through actionTypeMap, and a missing action
                // maps to -1. Unmatched codes leave homeAction null, so setClickAction receives
                // null for the row.
                val homeAction = when (action.action?.let { SecondaryActionCases.actionTypeMap[it.ordinal] } ?: -1) {
                    1, 2 -> HomeAction(actionHandler, 0)
                    3 -> HomeAction(actionHandler, 11)
                    4 -> HomeAction(actionHandler, 5)
                    5 -> HomeAction(actionHandler, 2)
                    else -> null
                }
                val typeCallback = ModuleTypeCallback(9, module.type)
                // The click handler is bound to the whole row, not only the button.
                AppUtils.setClickAction(container, homeAction?.let { SequenceCallback(it, typeCallback, 0) })

            }

        }

        return container
    }

    /**
     * Locks on this view, the same monitor bindModule holds while rebuilding children.
     */
    @Synchronized
    fun setLoading(loading: Boolean) {
        if (loading) {
            val progressBar = ProgressBar(getContext()).apply {
                id = PROGRESS_VIEW_ID; elevation = d16 / 4f
                // -2 is WRAP_CONTENT and 17 is Gravity.CENTER. With 16dp, the spinner sits centred
                // with 8dp margins above and below, at 4dp elevation.
                layoutParams = FrameLayout.LayoutParams(-2, -2, 17).apply { setMargins(0, (d16 / 2f).toInt(), 0, (d16 / 2f).toInt()) }
            }
            addView(progressBar)
        } else {
            // Removes only the first child found with the shared spinner id.
            findViewById<View>(PROGRESS_VIEW_ID)?.let { removeView(it) }
        }
    }

    /**
     * Modules for other ids are ignored. An equal module returns early unless its type is AWARDS,
     * FAVOURITES or LOYALTY_BALANCE, which always rebuild. The module is recorded even if it then
     * turns out to be hidden.
     */
    fun bindModule(module: Module) {
        if (module.id != moduleId) return
        val existing = currentModule.get()
        if (existing != null && existing == module) {
            val type = module.type
            if (type == null || (type != ModuleType.AWARDS && type != ModuleType.FAVOURITES && type != ModuleType.LOYALTY_BALANCE)) return
        }
        currentModule.set(module)
        synchronized(this) {
            // Clears every previous child, including any spinner, before deciding visibility, so a
            // hidden module leaves the view empty.
            removeAllViews()
            if (!shouldShowModule(module)) return
            // A non-zero mode is passed as hideContent, which keeps the header row even when the
            // title is blank.
            val actionView = inflateActionView(inflater, module, mode != 0)
            val moduleView = inflateModuleView(inflater, module)
            moduleView.bindModule(module, callbacks, userSession, config, renderer)

            // Header then body, stacked vertically; -1 and -2 are MATCH_PARENT width and
            // WRAP_CONTENT height.
            val container = LinearLayout(getContext()).apply {
                orientation = LinearLayout.VERTICAL
                clipChildren = false
                clipToPadding = false
                addView(actionView, -1, -2)
                addView(moduleView.getContainer(), -1, -2)
            }
            addView(container, -1, -2)
            return
        }
    }

    /** Reloads the module's data; [refresh] bypasses the repository's cached copy. */
    fun refresh(refresh: Boolean) = loadModuleData(refresh)

    fun loadModuleData(refresh: Boolean) {
        // The subscription is held in disposables, which onDetachedFromWindow clears. Subscribe,
        // finally, success and error are handled by adapter objects wrapping this view.
        disposables += moduleRepository.getModule(moduleId, refresh)
            .doOnSubscribe(FunctionConsumer(ModuleCallbackAdapter(this, 0), 29))
            .doFinally(RxCallbackAdapter(0, this))
            .subscribe(RxCallbackAdapter(1, ModuleCallbackAdapter(this, 1)), RxCallbackAdapter(2, app.credentials.IgnoredModuleError()))
    }

    /**
     * Null modules are hidden. LOYALTY_BALANCE needs a non-blank externalLoyaltyId on the session
     * user in either layout style. Container-style MARKETING and PRIMARY_ACTION modules need at
     * least one item. Everything else, including a null type, is shown.
     */
    fun shouldShowModule(module: Module?): Boolean {
        if (module == null) return false
        val type = module.type
        when (ModuleLayoutResolver.resolve(type).ordinal) {
            0 -> {
                val cond = if (type != null) when (type) {
                    ModuleType.LOYALTY_BALANCE -> {
                        val user = userSession.getUser()
                        val id = user?.externalLoyaltyId
                        !id.isNullOrBlank()
                    }
                    else -> true
                } else true
                return cond
            }
            1 -> {
                return type?.let {
                    when (type) {
                        ModuleType.MARKETING, ModuleType.PRIMARY_ACTION -> !module.items.isNullOrEmpty()

                        ModuleType.LOYALTY_BALANCE -> {
                            val user2 = userSession.getUser()
                            val id = user2?.externalLoyaltyId
                            !id.isNullOrBlank()
                        }
                        else -> true
                    }
                } ?: true
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (currentModule.get() != null) {
            // With a module already bound, data reloads only when the repository's moduleStates
            // entry for this id is true. Otherwise this is a first load from the cache-allowing
            // path.
            if (moduleRepository.moduleStates[moduleId] == true) loadModuleData(false)
        } else {
            loadModuleData(false)
        }
        eventBus.register(this)
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (attached) {
            eventBus.unregister(this)
            attached = false
        }
        disposables.clear()
        currentModule.set(null)
    }

    @Subscribe
    fun onRefreshModuleCategory(event: AwardsTabEvent) {
        val module = currentModule.get()
        // Events for other categories, or arriving before any module is bound, are ignored.
        if (module?.type == event.category) {
            val owner = findViewTreeLifecycleOwner()
            // Without a refresh flag or a lifecycle owner, the module reloads immediately with
            // refresh=true. Otherwise one of two gates is awaited in the owner's lifecycle scope.
            if (event.refresh && owner != null) {
                // RESUMED is the highest lifecycle state, so this comparison holds only when the
                // owner is currently resumed.
                if (owner.lifecycle.currentState.compareTo(Lifecycle.State.RESUMED) >= 0) {
                    owner.lifecycleScope.launch { LifecycleReadyGate(owner, this@ModuleContainerView).await() }
                    return
                }
                owner.lifecycleScope.launch { ResumedGate(owner, this@ModuleContainerView).await() }
            } else {
                loadModuleData(true)
            }
        }
    }

    companion object {
        /**
         * One id per process, shared by every instance; findViewById in setLoading only searches
         * this view's own children.
         */
        val PROGRESS_VIEW_ID = UUID.randomUUID().hashCode()
    }
}
