package app.login.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.analytics.ResourceManager
import app.base.BaseFragment
import app.base.BaseFragmentContract
import app.base.BasePresenter
import app.injection.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of VerifiedLoginFragment, the login step that takes a one-time code and the
 * password: the screen names its analytics screen and title, gives its binding inflater through
 * [getBindingInflater], its view contract as [screen] and builds its views in [bindViews]. On the
 * first attach it wraps its context for Hilt and injects the shared fields and a LoginPresenter.
 */
abstract class BaseViewModelFragment<V, T : BasePresenter, VB : ViewBinding> :
    BaseFragment<BaseFragmentContract, T, VB>(), GeneratedComponentManager<Any> {

    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** The screen itself, handed to the presenter as its view. */
    abstract val screen: BaseFragmentContract

    /** The activity title while this screen is on top. */
    abstract val title: String

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun bindViews()

    final override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB = getBindingInflater()

    final override fun setupViews() = bindViews()

    final override val activityTitle: String?
        get() = title

    final override fun createViewContract(): BaseFragmentContract = screen

    /** The same object as resourceManager. */
    fun resourceManager(): ResourceManager = resourceManager

    /** Shows [message] in a dialog whose button runs [listener]; [isCancelable] lets the user dismiss it. */
    fun showAlert(message: String, listener: View.OnClickListener?, isCancelable: Boolean) =
        showDialog(message, listener, isCancelable)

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
    @Suppress("UNCHECKED_CAST")
    private fun injectFields() {
        if (injected) return
        injected = true
        val component = generatedComponent() as FragmentComponent
        val appComponent = component.appComponent
        val activityComponent = component.activityComponent
        navigationCallback = activityComponent.appNavigatorProvider.get()
        uiDecorator = appComponent.uiSettingsHolder.get()
        eventBus = appComponent.eventBus.get()
        storageHelper = appComponent.storageHelper.get()
        resourceManager = appComponent.resourceManager.get()
        configDataManager = appComponent.configDataManager.get()
        presenter = LoginPresenter(
            appComponent.pepperSdkHelper.get(),
            appComponent.screenProvider.get(),
            appComponent.resourceManager.get(),
            activityComponent.provideDialogFactoryProvider.get(),
            activityComponent.toastHelperProvider.get()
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
