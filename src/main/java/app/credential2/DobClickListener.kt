package app.credential2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.BaseFragmentContract
import app.base.BasePresenter
import app.injection.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of SecondaryCredentialFragment, the sign-up step that asks for the credential
 * twice: the screen names its analytics screen itself, gives its binding inflater as
 * [bindingInflater], its view contract as [self] and builds its form in [setUpForm]; it sets no
 * activity title. On the first attach it wraps its context for Hilt and injects the shared fields,
 * the screen's login type checker and a SecondaryCredentialPresenter over the activity's sign-up
 * view model.
 */
abstract class DobClickListener<V, T : BasePresenter, VB : ViewBinding> :
    BaseFragment<BaseFragmentContract, T, VB>(), GeneratedComponentManager<Any> {

    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** The name the screen logs itself under in its own events. */
    abstract val logTag: String

    /** The screen itself, handed to the presenter as its view. */
    abstract val self: BaseFragmentContract

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun setUpForm()

    final override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB = bindingInflater

    final override fun setupViews() = setUpForm()

    final override val activityTitle: String?
        get() = null

    final override fun createViewContract(): BaseFragmentContract = self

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
        val loginTypeChecker = activityComponent.loginTypeCheckerProvider.get()
        presenter = SecondaryCredentialPresenter(
            activityComponent.signUpValidationManagerProvider.get(),
            activityComponent.provideBaseViewModelProvider.get(),
            loginTypeChecker
        ) as T
        // The screen's own login type checker comes from the activity component as well.
        (this as SecondaryCredentialFragment).credentialUtils = loginTypeChecker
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
