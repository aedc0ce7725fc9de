/*
 * Hilt plumbing for a dialog fragment. The fragment component is created lazily and only once:
 * generatedComponent checks for it, and checks again under a lock. onAttach builds the wrapped
 * context first and then injects, doing each only once. getContext and the layout inflater hand
 * out contexts tied to that component.
 */
package app.filters

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseDialog
import app.injection.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of LocationsFiltersDialog: wraps its context and layout inflater in the fragment
 * component's context and, on the first attach, fills the dialog's colorizer from the component.
 */
abstract class HiltLocationsFiltersDialog<VB : ViewBinding> : BaseDialog<VB>(), GeneratedComponentManager<Any> {
    private var componentContext: ContextWrapper? = null
    private var contextReady = false

    /**
     * Volatile so the double-checked creation in generatedComponent sees a manager built on
     * another thread.
     */
    @Volatile
    private var component: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Set before injecting, so a later attach keeps the colorizer filled on the first one.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        inject()
    }

    override fun generatedComponent(): Any {
        if (component == null) {
            synchronized(componentLock) {
                if (component == null) {
                    component = FragmentComponentManager(this)
                }
            }
        }
        return component!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Once detached, super.getContext() is null, so this returns null unless contextReady,
        // taken from FragmentGetContextFix, lets the wrapper still be handed out.
        if (super.getContext() == null && !contextReady) {
            return null
        }
        initContext()
        return componentContext
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    private fun initContext() {
        // The wrapper is built once on a non-null check; later calls reuse it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            injected = true
            // The generated component must implement both FiltersFragmentInjector and
            // FragmentComponent, or these casts throw ClassCastException.
            val injector = generatedComponent() as FiltersFragmentInjector
            uiDecorator = (injector as FragmentComponent).appComponent.viewColorizerProvider.get()
        }
    }
}
