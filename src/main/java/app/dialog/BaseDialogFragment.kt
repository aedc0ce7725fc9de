/*
 * Hilt plumbing for the picker bottom sheet. The getContext and onGetLayoutInflater overrides
 * route the fragment's context through a Hilt context wrapper. generatedComponent creates the
 * component manager lazily. Either onAttach overload builds the wrapper first and then injects, so
 * injected fields are usable only after attach.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.injection.FragmentComponent
import app.picker.PickerDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of PickerDialogFragment, the country picker bottom sheet: it wraps the context for
 * Hilt and, on the first attach, injects the picker's colorizer from the app component.
 */
abstract class BaseDialogFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Set from Hilt's FragmentGetContextFix flag when the wrapper is made. When true, getContext
     * keeps returning the wrapper even after detach.
     */
    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    /**
     * Volatile because generatedComponent reads it without the lock and must see a fully published
     * manager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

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

    /** Runs once per instance; this base serves only the picker. */
    private fun injectFields() {
        if (injected) return
        // Fragment.onAttach(Context) calls the deprecated onAttach(Activity), so both overrides
        // run during one attach. Setting the flag first keeps injection to a single pass.
        injected = true
        val component = generatedComponent() as FragmentComponent
        (this as PickerDialogFragment).uiDecorator = component.appComponent.uiSettingsHolder.get()
    }

    override fun generatedComponent(): Any {
        var manager = componentManager
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // read inside it stops two threads from each creating one.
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
        // When detached with the context fix active, this reports no context instead of the
        // wrapper.
        if (super.getContext() == null && !contextReady) return null
        ensureComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get a Hilt wrapper tied to it as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
