/*
 * Base for activities that inflate a view binding, attach a presenter, theme the window and pass
 * lifecycle results on through an EventBus. onCreate first links the paired injected fields. It
 * then inflates and sets the binding, logs the screen, gives the presenter the view from
 * createStateHolder, and calls setupViews before styling the window, so setupViews can already use
 * binding and presenter. Dialogs requested while the activity is below STARTED wait in
 * pendingDialogs until the next onResume. onStart and onStop register and unregister the activity
 * and logoutManager, so subscribers hear events only while the activity is visible.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsTracker
import app.analytics.ConfigDataManager
import app.checkin.RetryEventHandler
import app.checkin.SessionRestarter
import app.dialog3.DialogType
import app.location.ActivityResultEvent
import org.greenrobot.eventbus.EventBus
import app.location.PermissionsResultEvent
import app.localization.LocalizedContextWrapper
import app.maps.DialogFactory
import app.response.AppUtils
import app.storage.AppPreferences
import app.ui.theme.ViewColorizer
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import java.util.Stack
import navigation.AppNavigator
import navigation.FragmentHost
import navigation.NavigationListener

abstract class BaseActivity<VB : androidx.viewbinding.ViewBinding> : AppCompatActivity(), NavigationListener {
    
    lateinit var navigator: AppPreferences
    lateinit var eventBus: EventBus
    lateinit var navigationRouter: FragmentHost
    lateinit var navigationCallback: AppNavigator
    lateinit var uiDecorator: ViewColorizer
    lateinit var logoutManager: SessionRestarter
    lateinit var globalEventHandler: RetryEventHandler
    lateinit var configDataManager: ConfigDataManager
    
    @get:JvmName("presenterField")
    lateinit var presenter: BasePresenter
    /**
     * Null until onCreate inflates it, and it stays null when createBindingInflater returns null.
     * binding reads it without a null check, so only use binding after onCreate has run with a
     * factory.
     */
    var _binding: VB? = null
    val binding: VB
        @JvmName("bindingField") get() = _binding as VB

    // Screens and helpers written against the Java view of this class read these through their
    // getter names; these give Kotlin callers the same names.
    fun getBinding(): VB = binding
    fun getPresenter(): BasePresenter = presenter
    /**
     * Disposed, not just cleared, in onDestroy; RxJava disposes anything added to a disposed
     * CompositeDisposable straight away.
     */
    val disposables = CompositeDisposable()

    // ActivityInjector fills the same fields under these names for some activities (login, reset
    // password, pre-order); onCreate copies each pair across, so both names hold the same object.
    lateinit var preferences: AppPreferences
    lateinit var fragmentHost: FragmentHost
    lateinit var appNavigator: AppNavigator
    lateinit var viewColorizer: ViewColorizer
    lateinit var sessionRestarter: SessionRestarter
    lateinit var retryEventHandler: RetryEventHandler
    /**
     * Holds dialogs requested while the activity was below STARTED. onResume shows them in the
     * order they were added, because iterating a Stack runs from the first element pushed.
     */
    protected val pendingDialogs = Stack<BaseDialog<*>>()
    val gate = androidx.collection.ArraySet<java.lang.ref.SoftReference<ShutdownProvider>>(0)
    /**
     * Type 0 selects the activity branch of FragmentDetachCallback: when a DialogFragment
     * detaches, it logs the screen that is visible again.
     */
    private val detachCallback = FragmentDetachCallback(0, this)
    
    /**
     * A null factory makes onCreate skip both inflation and setContentView, leaving the content
     * view to the subclass.
     */
    abstract fun createBindingInflater(): ((LayoutInflater) -> VB)?
    abstract val layoutId: Int
    
    abstract val screenName: String
    
    /**
     * Every base context is wrapped in LocalizedContextWrapper; being final, no subclass can skip
     * the wrap.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocalizedContextWrapper(newBase))
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Injection ran inside super.onCreate.
        if (::preferences.isInitialized) navigator = preferences else if (::navigator.isInitialized) preferences = navigator
        if (::fragmentHost.isInitialized) navigationRouter = fragmentHost else if (::navigationRouter.isInitialized) fragmentHost = navigationRouter
        if (::appNavigator.isInitialized) navigationCallback = appNavigator else if (::navigationCallback.isInitialized) appNavigator = navigationCallback
        if (::viewColorizer.isInitialized) uiDecorator = viewColorizer else if (::uiDecorator.isInitialized) viewColorizer = uiDecorator
        if (::sessionRestarter.isInitialized) logoutManager = sessionRestarter else if (::logoutManager.isInitialized) sessionRestarter = logoutManager
        if (::retryEventHandler.isInitialized) globalEventHandler = retryEventHandler else if (::globalEventHandler.isInitialized) retryEventHandler = globalEventHandler
        
        val bindingFactory = createBindingInflater()
        _binding = bindingFactory?.invoke(layoutInflater)
        _binding?.root?.let { setContentView(it) }
        
        // Runs on every onCreate, so a recreated activity (for example after rotation) logs its
        // screen again.
        AnalyticsTracker.logScreenView(screenName)
        
        // presenter must already be injected here; the contract from createStateHolder becomes the
        // presenter's view.
        presenter.setView(createStateHolder())
        
        setupViews()
        
        // Window styling comes after setupViews, so these calls override any status bar or
        // background colour that setupViews sets.
        uiDecorator.applyStatusBarStyle(window)
        window.setBackgroundDrawable(ColorDrawable(uiDecorator.palette.backgroundColor))
        
        // Runs on each onCreate, adding retryListener as an observer of the dialog manager's
        // lifecycle.
        globalEventHandler.dialogManager.lifecycle.addObserver(globalEventHandler.retryListener)
        // false means not recursive: only fragments held directly by the activity's fragment
        // manager are watched.
        supportFragmentManager.registerFragmentLifecycleCallbacks(detachCallback, false)
    }
    
    abstract fun createStateHolder(): BaseFragmentContract
    
    abstract fun setupViews()
    
    /**
     * Pending dialogs are dropped, so nothing queued is kept after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        presenter.destroy()
        pendingDialogs.clear()
    }
    
    /**
     * The Up button hides the keyboard before dispatching back. The result from super is returned
     * either way.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboardFromActivity(this)
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
    
    override fun onReady() {
        // Override in subclasses if needed
    }
    
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the permissions and grant results are posted, not requestCode, so subscribers must
        // match results by permission name.
        eventBus.post(PermissionsResultEvent(permissions, grantResults))
    }
    
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode travels in the event, so each subscriber can filter for its own request.
        eventBus.post(ActivityResultEvent(requestCode, resultCode, data))
    }
    
    open fun onMessage(message: String?) {
        // Override in subclasses if needed
    }
    
    open fun onRefreshable(vararg refreshable: ShutdownProvider) {
        // Override in subclasses if needed
    }
    
    /**
     * Unlike showOrQueueDialog, this shows the dialog at once. If the fragment manager throws
     * IllegalStateException, for example after state was saved, the dialog is dropped rather than
     * queued.
     */
    fun showErrorDialog(message: String) {
        val dialog = DialogFactory.create(
            DialogType.DIALOG_REST_ERROR,
            null,
            null,
            message
        )
        dialog.buttonOneListener = null
        
        try {
            dialog.show(supportFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            // Ignored
        }
    }
    
    override fun onResume() {
        super.onResume()
        
        // Snapshot the queue before clearing it
        val dialogsToProcess = pendingDialogs.toList()
        
        pendingDialogs.clear()
        
        for (dialog in dialogsToProcess) {
            showOrQueueDialog(dialog)
        }
    }
    
    /** The same as [showOrQueueDialog]. */
    open fun showDialog(dialog: BaseDialog<*>) = showOrQueueDialog(dialog)

    fun showOrQueueDialog(dialog: BaseDialog<*>) {
        // Example: a network callback that arrives while the activity is stopped puts its dialog
        // on the queue, and onResume shows it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            try {
                dialog.show(supportFragmentManager, "dialog")
            } catch (e: IllegalStateException) {
                // Ignored
            }
        } else {
            pendingDialogs.add(dialog)
        }
    }
    
    final override fun onStart() {
        super.onStart()
        // EventBus refuses a subscriber without @Subscribe methods; of the activities only some have them.
        if (javaClass.methods.any { it.isAnnotationPresent(org.greenrobot.eventbus.Subscribe::class.java) }) eventBus.register(this)
        eventBus.register(logoutManager)
    }
    
    final override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
        eventBus.unregister(logoutManager)
    }
}
