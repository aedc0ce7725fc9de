package app.dob

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.injection.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of DobEnrollmentDialog, the date-of-birth prompt: an app.base.BaseViewModelFragment
 * whose view model is a DobEnrollmentViewModel. On the first attach it wraps its context for Hilt
 * and injects the shared fields (navigator from the activity component, colorizer, event bus,
 * resources and configuration from the app component) and builds the view model. The dialog is
 * its view model's view while its view exists (the base hands it over), so actions the view model
 * queues for the view run then.
 */
abstract class BaseViewModelFragment<V, VM : BasePresenter, VB : ViewBinding> :
    app.base.BaseViewModelFragment<V, VM, VB>(), GeneratedComponentManager<Any> {

    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** The dialog itself, as its view model's view. */
    abstract val screen: V

    /** The same object as viewModel, under the name the dialog's callbacks call. */
    fun viewModel(): VM = viewModel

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
        resourceManager = appComponent.resourceManager.get()
        configDataManager = appComponent.configDataManager.get()
        viewModel = DobEnrollmentViewModel(
            activityComponent.signUpValidationManagerProvider.get(),
            appComponent.pepperSdkHelper.get(),
            appComponent.configDataManager.get(),
            activityComponent.provideDialogFactoryProvider.get(),
            appComponent.resourceManager.get()
        ) as VM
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
