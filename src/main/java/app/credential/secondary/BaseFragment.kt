package app.credential.secondary

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseBottomSheetDialog
import app.base.BaseFragmentContract
import app.base.BasePresenter
import app.databinding.SecondaryCredentialBinding
import app.injection.FragmentComponent
import app.ui.theme.ViewColorizer
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of AddSecondaryCredentialFragment, the bottom sheet that adds and verifies a second
 * credential (an email address or a phone number): it inflates SecondaryCredentialBinding, logs
 * the sheet under [fragmentTag] and hands the sheet ([getSelf]) to its AddCredentialViewModel as
 * the view while the view exists. On the first attach it wraps its context for Hilt and injects
 * the shared fields and the view model.
 */
abstract class BaseFragment<V, T : BasePresenter, VB : ViewBinding> :
    BaseBottomSheetDialog<VB>(), GeneratedComponentManager<Any> {

    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** The sheet's view model. */
    lateinit var presenter: T

    /** The name the sheet is logged under. */
    abstract val fragmentTag: String

    /** The sheet itself, as its view model's view. */
    abstract fun getSelf(): BaseFragmentContract

    final override val screenName: String
        get() = fragmentTag

    /** The same object as uiDecorator. */
    val colorizer: ViewColorizer
        get() = uiDecorator

    /** The same object as [presenter]. */
    fun requireViewModel(): T = presenter

    /** The same object as [presenter]. */
    fun getViewModel(): T = presenter

    @Suppress("UNCHECKED_CAST")
    final override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB =
        { inflater, parent, attach -> SecondaryCredentialBinding.inflate(inflater, parent, attach) as VB }

    /** Closes the sheet; [reason] tells why (a confirmed credential, a cancel, a failure). */
    open fun dismissWithReason(reason: String) {
        dismissAllowingStateLoss()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.setView(getSelf())
    }

    override fun onDestroyView() {
        presenter.setView(null)
        super.onDestroyView()
    }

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
        uiDecorator = appComponent.uiSettingsHolder.get()
        eventBus = appComponent.eventBus.get()
        resourceManager = appComponent.resourceManager.get()
        configDataManager = appComponent.configDataManager.get()
        presenter = AddCredentialViewModel(
            appComponent.pepperSdkHelper.get(),
            appComponent.provideErrorMapperProvider.get(),
            appComponent.resourceManager.get(),
            activityComponent.loginTypeCheckerProvider.get()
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
