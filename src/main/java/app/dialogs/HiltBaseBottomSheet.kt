/*
 * Connects a presenter-backed bottom sheet to Hilt dependency injection. The sheet builds its
 * generated component lazily and wraps its context so that the fragment is tied to that component.
 * onAttach creates the wrapper, fills the SimpleProductDialog fields from the component, and only
 * then runs the superclass onAttach. getContext, onGetLayoutInflater and
 * defaultViewModelProviderFactory all go through the same component manager, so views and view
 * models see the wrapped context. ensureContext runs before inject on every path, and inject does
 * its work at most once.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBottomSheetDialog
import app.base.BaseFragmentContract
import app.base.BasePresenter
import app.base.PresenterBottomSheetDialog
import androidx.viewbinding.ViewBinding as LayoutBinding
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponentManager
import app.injection.FragmentComponent
import app.payment.bridge.SheetProductViewFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Base for [SimpleProductDialog]: hands out a wrapped context, holds the generated component
 * and injects the dialog's members once it is attached.
 */
abstract class HiltBaseBottomSheet<V : BaseFragmentContract, T : BasePresenter, VB : LayoutBinding> :
    PresenterBottomSheetDialog<V, T, VB>(),
    GeneratedComponentManager<Any> {
    /**
     * Result of [ContextFlags.isHiltContext] for the host context; when set, [getContext] hands out
     * the wrapper even while the fragment has no host context.
     */
    var isContextReady: Boolean = false
    /** Lazily created holder of the generated component. */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Guards the lazy creation of componentManager in generatedComponent.
     */
    val lock = Any()
    /**
     * Set before any field is filled. Both onAttach overloads call inject, so any later call does
     * nothing.
     */
    var injected = false

    /** Context wrapper returned by [getContext], created on first use. */
    var hiltContext: ContextWrapper? = null

    override fun onAttach(context: Context) {
        // Injected first: PresenterBottomSheetDialog's onAttach hands the view to the presenter.
        ensureContext()
        inject()
        super.onAttach(context)
    }

    @Suppress("deprecation")   // Calls to onAttach(Activity) are deprecated.
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val hiltContext = this.hiltContext
        // The first attach always passes because no wrapper exists yet. A later attach fails if
        // the existing wrapper belongs to a different activity, because the wrapper is never
        // rebuilt.
        Preconditions.checkState(
            hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        inject()
    }

    override fun generatedComponent(): Any {
        // Double-checked locking. The @Volatile field makes the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(lock) { if (componentManager == null) {
                componentManager = FragmentComponentManager(this)
            } }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Before attach, the superclass context is null, so this returns null unless
        // isContextReady was set earlier. If it was set, the stored wrapper is still returned, for
        // example after detach.
        if (super.getContext() == null && !isContextReady) {
            return null
        }
        ensureContext()
        return hiltContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater receive a wrapper around the inflater's own context
        // that is bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    fun ensureContext() {
        if (this.hiltContext == null) {
            // The wrapper is built only once and keeps the context it was created with.
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // When this flag is true, getContext keeps returning the wrapper even after the host
            // context is gone.
            isContextReady =
                FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Injects the members of this dialog from the generated component, once.
     */
    fun inject() {
        if (!injected) {
            injected = true
            // This cast and the one below throw ClassCastException unless the component implements
            // SimpleProductDialogInjector and this instance is a SimpleProductDialog.
            val injector = generatedComponent() as SimpleProductDialogInjector
            val dialog = this as SimpleProductDialog
            val fragmentComponent = injector as FragmentComponent
            val appComponent = fragmentComponent.appComponent
            dialog.uiDecorator = appComponent.viewColorizerProvider.get()
            dialog.eventBus = appComponent.eventsProvider.get()
            appComponent.preferencesProvider.get()
            dialog.resourceManager = appComponent.resourceManagerProvider.get()
            dialog.configDataManager = appComponent.configDataManagerProvider.get()
            dialog.navigationCallback = fragmentComponent.activityComponent.navigatorProvider.get()
            dialog.presenter = fragmentComponent.presenterProvider.get()
            val fragment = fragmentComponent.fragment
            // SheetProductViewFactory and SheetAddToBasketErrorShower take the fragment typed as
            // BaseBottomSheetDialog, so any other fragment type stops injection here.
            if (fragment !is BaseBottomSheetDialog<*>) {
                throw IllegalStateException("Every BottomSheetDialog is expected to extend BaseBottomSheetDialog")
            }
            dialog.addToBasketConfirmationsUI = SheetProductViewFactory(fragment)
            val resourceManager = appComponent.resourceManagerProvider.get()
            if (fragment !is BaseBottomSheetDialog<*>) {
                throw IllegalStateException("Every BottomSheetDialog is expected to extend BaseBottomSheetDialog")
            }
            dialog.addToBasketErrorShower = SheetAddToBasketErrorShower(resourceManager, fragment)
        }
    }
}
