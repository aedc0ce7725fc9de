package app.resetpassword

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseFragmentContract
import app.base.BasePresenter
import app.injection.FragmentComponent
import navigation.AppNavigator
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of ResetPasswordFragment, the step that takes the reset code and the new
 * password: an app.base.BaseFragment whose view contract is the screen ([self]). On the first
 * attach it wraps its context for Hilt and injects the shared fields and a ResetPasswordViewModel.
 */
abstract class BaseFragment<V, T : BasePresenter, VB : ViewBinding> :
    app.base.BaseFragment<BaseFragmentContract, T, VB>(), GeneratedComponentManager<Any> {

    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** The screen itself, handed to the presenter as its view. */
    abstract val self: V

    final override fun createViewContract(): BaseFragmentContract = self as BaseFragmentContract

    /** The navigator, under the name the reset's success step (ResetPasswordCallbacks 0) uses. */
    val flowController: AppNavigator
        get() = navigator

    /** Shows [message] in a dialog whose button runs [listener]; [isCancelable] lets the user dismiss it. */
    fun showDialogWithOptions(message: String, listener: View.OnClickListener?, isCancelable: Boolean) =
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
        presenter = ResetPasswordViewModel(
            appComponent.pepperSdkHelper.get(),
            activityComponent.provideDialogFactoryProvider.get(),
            activityComponent.loginTypeCheckerProvider.get(),
            activityComponent.toastHelperProvider.get(),
            appComponent.resourceManager.get(),
            appComponent.configDataManager.get(),
            appComponent.screenProvider.get()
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
