package app.alrerio.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.analytics.ResourceManager
import app.base.BaseDialogFragment
import app.base.BaseFragmentContract
import app.base.BasePresenter
import app.injection.FragmentComponent
import app.ui.theme.ViewColorizer
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of AlreRioAwardDialog, the stamp-card award dialog. The dialog names itself with
 * [logTag] (its analytics screen), [layoutSpec] (its binding inflater), [host] (the view handed to
 * the presenter) and [setupViews]; those map onto BaseDialogFragment. On the first attach, before
 * BaseDialogFragment hands the view to the presenter, it wraps its context for Hilt and injects its
 * fields: navigator from the activity component, colorizer, event bus and resources from the app
 * component, and an AwardsViewModel as presenter.
 */
abstract class DobClickListener<V : BaseFragmentContract, T : BasePresenter, VB : ViewBinding> :
    BaseDialogFragment<V, T, VB>(), GeneratedComponentManager<Any> {

    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** The name this dialog is logged under in analytics. */
    abstract val logTag: String

    abstract val layoutSpec: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /** The dialog itself, as the presenter's view. */
    abstract val host: V

    /** The request code of what the dialog starts for a result; -1 for none. */
    abstract val requestCode: Int

    abstract fun setupViews()

    final override val screenName: String
        get() = logTag

    final override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
        get() = layoutSpec

    final override val viewContract: BaseFragmentContract
        get() = host

    final override fun configureFragment() = setupViews()

    /** The same object as uiDecorator. */
    val colorizer: ViewColorizer
        get() = uiDecorator

    val resourceProvider: ResourceManager
        get() = resourceManager

    /** The colours and shapes the dialog draws with. */
    fun getStyleProvider(): ViewColorizer = uiDecorator

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrap = componentContext
        // A later attach must come from the same activity as the first.
        dagger.hilt.internal.Preconditions.checkState(
            wrap == null || FragmentComponentManager.findActivity(wrap) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
    }

    override fun onAttach(context: Context) {
        // Injected first: BaseDialogFragment's onAttach hands the view to the presenter.
        ensureComponentContext()
        injectFields()
        super.onAttach(context)
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /** Runs once per instance. */
    @Suppress("UNCHECKED_CAST")
    private fun injectFields() {
        if (injected) return
        injected = true
        val component = generatedComponent() as FragmentComponent
        val appComponent = component.appComponent
        navigationCallback = component.activityComponent.appNavigatorProvider.get()
        uiDecorator = appComponent.uiSettingsHolder.get()
        eventBus = appComponent.eventBus.get()
        resourceManager = appComponent.resourceManager.get()
        presenter = AwardsViewModel(
            appComponent.resourcesProvider.get(),
            component.stampNonceRefresherProvider.get(),
            appComponent.pepperSdkHelper.get(),
            appComponent.storageHelper.get()
        ) as T
    }

    override fun generatedComponent(): Any {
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
