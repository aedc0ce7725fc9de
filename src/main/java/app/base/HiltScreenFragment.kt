package app.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.injection.FragmentComponent
import app.ui.theme.ViewColorizer
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.disposables.CompositeDisposable

/**
 * The Hilt base of the screens that name themselves with [fragmentTag], [title], [self] and a
 * binding inflater: a [BaseFragment] whose analytics screen name is the tag, whose activity title is
 * the title and whose view contract is the screen itself. On the first attach it wraps its context
 * for Hilt and injects the fields every screen shares (navigator from the activity component, the
 * colorizer, event bus, preferences, resources and configuration from the app component); the
 * presenter comes from [createPresenter], which each screen's Hilt base writes against the fragment
 * component.
 */
abstract class HiltScreenFragment<V, T : BasePresenter, VB : ViewBinding> :
    BaseFragment<BaseFragmentContract, T, VB>(), GeneratedComponentManager<Any> {

    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** The name this screen is logged under in analytics. */
    abstract val fragmentTag: String

    /** The activity title while this screen is on top; null leaves the title as it is. */
    abstract val title: String?

    /** The screen itself, handed to the presenter as its view. */
    abstract val self: V

    /** The same object as uiDecorator, under the name these screens use. */
    val colorizer: ViewColorizer
        get() = uiDecorator

    /** The subscriptions cleared with the view. */
    val compositeDisposable: CompositeDisposable
        get() = disposables

    final override val screenName: String
        get() = fragmentTag

    final override val activityTitle: String?
        get() = title

    final override fun createViewContract(): BaseFragmentContract = self as BaseFragmentContract

    /** Builds this screen's presenter from the fragment component. */
    protected abstract fun createPresenter(component: FragmentComponent): T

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
        storageHelper = appComponent.storageHelper.get()
        resourceManager = appComponent.resourceManager.get()
        configDataManager = appComponent.configDataManager.get()
        presenter = createPresenter(component)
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
