/*
 * Base for bottom-sheet fragments with a view binding. onCreateView inflates the binding,
 * onViewCreated calls setupViews, and onCreateDialog attaches a DialogShowListener that expands
 * and styles the sheet when it is shown. EventBus registration lasts from onResume to onPause.
 * Dialogs requested while the fragment is not added, or its child state is saved, wait in
 * pendingDialogs until the next onResume.
 */
package app.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.dialog3.DialogType
import org.greenrobot.eventbus.EventBus
import app.maps.DialogFactory
import app.ui.theme.ViewColorizer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Stack

abstract class BaseBottomSheetDialog<VB : androidx.viewbinding.ViewBinding> : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    
    lateinit var uiDecorator: ViewColorizer
    lateinit var eventBus: EventBus
    lateinit var resourceManager: ResourceManager
    lateinit var configDataManager: ConfigDataManager

    /** The same object as uiDecorator. */
    val viewColorizer: ViewColorizer
        get() = uiDecorator
    fun styler(): ViewColorizer = uiDecorator

    /** The same object as [uiDecorator], filled under this name by some Hilt bases. */
    lateinit var uiSettingsHolder: ViewColorizer

    /** Copies [uiSettingsHolder] and [uiDecorator] across, whichever of the two was injected. */
    protected fun syncColorizer() {
        // uiSettingsHolder wins when both are set. If neither is set, both stay unset.
        // PresenterBottomSheetDialog calls this from onAttach.
        if (::uiSettingsHolder.isInitialized) uiDecorator = uiSettingsHolder else if (::uiDecorator.isInitialized) uiSettingsHolder = uiDecorator
    }
    
    var _binding: VB? = null
    /**
     * Cleared rather than disposed in onDestroyView, so it accepts new disposables if the view is
     * created again.
     */
    val disposables = CompositeDisposable()
    private val pendingDialogs = Stack<BaseDialog<*>>()
    
    val binding: VB
        get() = _binding as VB
    abstract fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB
    abstract val screenName: String
    
    abstract fun setupViews()
    
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Type 0 makes DialogShowListener cast this owner to BaseBottomSheetDialog and expand the
        // sheet.
        dialog.setOnShowListener(DialogShowListener(this, 0))
        return dialog
    }
    
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment adds the returned root to its container
        // itself.
        _binding = createBindingInflater()(inflater, container, false)
        return binding.root
    }
    
    override fun onDestroyView() {
        disposables.clear()
        // Queued dialogs are dropped with the view, so they are not shown for a view that no
        // longer exists.
        pendingDialogs.clear()
        super.onDestroyView()
    }
    
    final override fun onPause() {
        eventBus.unregister(this)
        super.onPause()
    }
    
    override fun onResume() {
        // EventBus refuses a subscriber without @Subscribe methods; only some screens have them.
        if (javaClass.methods.any { it.isAnnotationPresent(org.greenrobot.eventbus.Subscribe::class.java) }) eventBus.register(this)
        super.onResume()
        
        // Skips logging once the fragment has lost its activity.
        if (activity != null) {
            AnalyticsTracker.logScreenView(screenName)
        }
        
        // Snapshot and clear first, so showOrQueueDialog can put a dialog back on the queue while
        // the loop runs.
        val dialogsToShow = pendingDialogs.toList() // Create a snapshot
        pendingDialogs.clear()
        
        for (dialog in dialogsToShow) {
            showOrQueueDialog(dialog)
        }
    }
    
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }
    
    fun showOrQueueDialog(dialog: BaseDialog<*>) {
        // The dialog goes through childFragmentManager. Example: a call after onSaveInstanceState
        // queues the dialog instead of letting the transaction throw.
        if (isAdded && !childFragmentManager.isStateSaved) {
            try {
                dialog.show(childFragmentManager, "dialog")
            } catch (e: IllegalStateException) {
                // Ignored
            }
        } else {
            pendingDialogs.add(dialog)
        }
    }
    
    /**
     * Unlike the activity version, the error dialog is cancelable and goes through the queue, so
     * it is not lost while paused.
     */
    open fun showErrorDialog(message: String?) {
        val dialog = DialogFactory.create(
            DialogType.DIALOG_REST_ERROR,
            null,
            null,
            message
        )
        dialog.buttonOneListener = null
        dialog.setCancelable(true)
        showOrQueueDialog(dialog)
    }
    
    fun addDisposable(disposable: Disposable?) {
        // A null disposable is ignored.
        disposable?.let { disposables.add(it) }
    }
}
