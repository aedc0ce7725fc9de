package app.dialog3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseDialog
import app.injection.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import com.elnono.tenants.tenantname.R

/**
 * A BaseDialog whose layout comes from a view-binding inflater and whose content is filled in
 * [bindContent] once the view exists. It offers its subclasses the dialog text styler, the
 * listener of the host (a parent fragment or the activity implementing DialogListener) and the
 * minimum height of a dialog with a background picture. Subclasses name the dialog (dialogTag),
 * which is also its analytics screen name.
 *
 * It is also the Hilt base of CustomDialogFragment, its one subclass: on the first attach it wraps
 * the context for Hilt and injects the colorizer, resources, configuration and barcode renderer.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : BaseDialog<VB>(), GeneratedComponentManager<Any> {

    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** Fills the inflated layout. */
    abstract fun bindContent()

    /** Whether a tap outside the dialog may dismiss it (besides the dialog's own cancelable flag). */
    open fun isDialogCancelable(): Boolean = isCancelable

    /** Told about button presses instead of the host when a caller sets it (after showing the dialog). */
    var eventHandler: DialogListener? = null

    /**
     * Told about button presses: the [eventHandler] if set, else the parent fragment, else the
     * activity, if it listens.
     */
    val dialogListener: DialogListener?
        get() = eventHandler ?: (parentFragment as? DialogListener) ?: (activity as? DialogListener)

    fun textStyler(): DialogTextStyler = DialogTextStyler(uiDecorator)

    /** The minimum height, in pixels, of a dialog that shows a background picture. */
    fun dialogMinHeight(): Int = resources.getDimensionPixelSize(R.dimen.dialog_min_height)

    final override fun setupViews() {
        bindContent()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(isCancelable && isDialogCancelable())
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
    private fun injectFields() {
        if (injected) return
        injected = true
        val component = generatedComponent() as FragmentComponent
        val appComponent = component.appComponent
        uiDecorator = appComponent.uiSettingsHolder.get()
        val dialog = this as CustomDialogFragment
        dialog.resourceManager = appComponent.resourceManager.get()
        dialog.configDataManager = appComponent.configDataManager.get()
        dialog.offlineCheckInHelper = component.barcodeBitmapRenderer()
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
