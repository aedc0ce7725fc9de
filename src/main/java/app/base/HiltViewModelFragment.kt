package app.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.injection.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of the screens driven by a view model: a [BaseViewModelFragment] that, on the first
 * attach, wraps its context for Hilt and injects the fields every such screen shares (navigator
 * from the activity component; colorizer, event bus, resources and configuration from the app
 * component). The view model comes from [createViewModel], which each screen writes against the
 * fragment component. The same wiring as [HiltScreenFragment] for presenter screens.
 */
abstract class HiltViewModelFragment<V, VM : Any, VB : ViewBinding> :
    BaseViewModelFragment<V, VM, VB>(), GeneratedComponentManager<Any> {

    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** Builds this screen's view model from the fragment component. */
    protected abstract fun createViewModel(component: FragmentComponent): VM

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrap = componentContext
        // A later attach must come from the same activity as the first.
        dagger.hilt.internal.Preconditions.checkState(
            wrap == null || FragmentComponentManager.findActivity(wrap) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        injectFields()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectFields()
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /** Runs once per instance. */
    private fun injectFields() {
        if (injected) return
        injected = true
        val component = generatedComponent() as FragmentComponent
        val appComponent = component.appComponent
        navigationCallback = component.activityComponent.appNavigatorProvider.get()
        uiDecorator = appComponent.uiSettingsHolder.get()
        eventBus = appComponent.eventBus.get()
        resourceManager = appComponent.resourceManager.get()
        configDataManager = appComponent.configDataManager.get()
        viewModel = createViewModel(component)
    }

    override fun generatedComponent(): Any {
        // Double-checked creation; the manager is volatile so the unlocked read sees it built.
        var manager = componentManager
        if (manager == null) {
            synchronized(componentLock) {
                manager = componentManager
                if (manager == null) {
                    manager = FragmentComponentManager(this)
                    componentManager = manager
                }
            }
        }
        return manager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Null only before any context exists; otherwise callers get the Hilt wrapper.
        if (super.getContext() == null && !contextReady) return null
        ensureComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
