package com.elnono.tenants.tenantname.features.draterel.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.BaseFragmentContract
import app.base.BasePresenter
import app.bill.mapping.CategoryFilter
import app.bill.mapping.JourneyStepHandler
import app.bill.mapping.PreOrderNavigator
import app.bill.mapping.PreOrderOC2Presenter
import app.init.ActivityInjector
import com.elnono.tenants.tenantname.databinding.ActivityPreorderOc2Binding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the ordering activity, written by hand in the shape of the Hilt bases beside the other
 * activities: it owns the injection component and its saved-state holder, and on top of the
 * one-binding [BaseActivity] it gives the activity the members it is written against: its
 * presenter type [P] (the injected presenter is read through [typedPresenter]), the binding as
 * [viewBinding], the presenter's view [screen], its [logTag] (also its analytics screen name), the tenant
 * settings as [settingsRepository], and [navigate], which shows a journey destination in the
 * fragment container ([layoutId]) through [PreOrderNavigator].
 */
abstract class HiltPreOrderOC2Activity<P : BasePresenter, VB : ViewBinding> : BaseActivity<VB>(),
    GeneratedComponentManager<Any>, BaseFragmentContract {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    @JvmField var injected = false
    private var savedStateHolder: SavedStateHandleHolder? = null

    /**
     * Fragments shown for each destination still on the journey's back stack; [PreOrderNavigator]
     * reuses them and drops those whose destination has left the stack.
     */
    val cache: MutableMap<CategoryFilter, androidx.fragment.app.Fragment> = HashMap()

    init {
        // Because of this cast, only PreOrderOC2Activity can extend this class (injector case 6).
        addOnContextAvailableListener(ActivityInjector(this as PreOrderOC2Activity, 6))
    }

    /** The presenter's view: the activity itself (the journey's ViewHost). */
    abstract val screen: BaseFragmentContract

    /** Tag of this activity's log lines; also the name its screen view is logged under. */
    abstract val logTag: String

    override val screenName: String get() = logTag

    /** The injected presenter as the type this activity is declared with. */
    @Suppress("UNCHECKED_CAST")
    val typedPresenter: P get() = presenter as P

    /** The binding under the name this activity reads it by. */
    val viewBinding: VB get() = binding

    /** The tenant settings source (the injected ConfigDataManager). */
    val settingsRepository get() = configDataManager

    @Suppress("UNCHECKED_CAST")
    override fun createBindingInflater(): ((LayoutInflater) -> VB)? =
        { inflater -> ActivityPreorderOc2Binding.inflate(inflater) as VB }

    override fun createStateHolder(): BaseFragmentContract = screen

    /** Shows [destination] in the fragment container; UndefinedDestination closes the activity. */
    fun navigate(destination: Any) {
        PreOrderNavigator(this as PreOrderOC2Activity, 1).invoke(destination)
    }

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    /**
     * Double-checked locking on the volatile field creates one ActivityComponentManager even when
     * several threads call this.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this as Activity)
                }
            }
        }
        return componentManager!!
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The journey opens on the menu's root screen once the menu's category groups are known:
        // JourneyStepHandler kind 8 picks it (the group list, or the menu of the only group),
        // kind 9 puts it at the root of the navigation stack, which shows it.
        val journey = presenter as? PreOrderOC2Presenter
        if (journey != null) {
            disposables.add(
                journey.journey.categoryGroups.take(1).subscribe(
                    { groups -> JourneyStepHandler(journey, 9).invoke(JourneyStepHandler(journey, 8).invoke(groups)) },
                    { error -> journey.journey.handleError(error) },
                )
            )
        }
        // The saved-state holder is used only when the application itself provides generated
        // components.
        if (application is GeneratedComponentManager<*>) {
            val holder = getComponentManager().savedStateHandleHolder
            savedStateHolder = holder
            // Extras are filled only while the holder reports unset, so earlier values are kept.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared on destroy so the holder stops keeping this activity's extras.
        savedStateHolder?.clear()
    }
}
