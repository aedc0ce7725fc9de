package app.recommendations.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.base.BaseDialog
import app.injection.FragmentComponent
import app.ui.theme.ViewColorizer
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of ProductRecommendationDialog: a BaseDialog whose screen gives its binding
 * inflater as [dialogTheme], its analytics name through [getScreenName] and fills its content in
 * [bindRecommendation]. On the first attach it wraps the context for Hilt and injects the colorizer
 * from the app component.
 */
abstract class BaseBindingDialog<VB : ViewBinding> : BaseDialog<VB>(), GeneratedComponentManager<Any> {

    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    abstract val dialogTheme: (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun getScreenName(): String

    /** Fills the inflated layout. */
    abstract fun bindRecommendation()

    /** The region's currency settings, injected with the colorizer. */
    lateinit var configDataManager: ConfigDataManager

    /** The app's string source (remote strings over the packaged ones), injected with the colorizer. */
    lateinit var resourceManager: ResourceManager

    /** Where the dialog's texts come from. */
    fun resourceContext(): ResourceManager = resourceManager

    /** The same object as uiDecorator. */
    val viewColorizer: ViewColorizer
        get() = uiDecorator

    final override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB = dialogTheme

    final override fun setupViews() = bindRecommendation()

    final override val dialogTag: String
        get() = getScreenName()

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
        uiDecorator = component.appComponent.uiSettingsHolder.get()
        configDataManager = component.appComponent.configDataManager.get()
        resourceManager = component.appComponent.resourceManager.get()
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
