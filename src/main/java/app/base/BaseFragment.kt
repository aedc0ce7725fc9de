package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.databinding.LargeFormBinding
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.location.ActivityResultEvent
import org.greenrobot.eventbus.EventBus
import app.location.PermissionsResultEvent
import app.maps.DialogFactory
import app.storage.PepperPreferences
import app.ui.theme.ViewColorizer
import io.reactivex.disposables.CompositeDisposable
import java.util.Stack
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.AppNavigator

abstract class BaseFragment<V, T : BasePresenter, out VB : ViewBinding> : Fragment(), ErrorView {

    @Inject
    @get:JvmName("navigationCallbackField")
    lateinit var navigationCallback: AppNavigator

    @Inject
    @get:JvmName("uiDecoratorField")
    lateinit var uiDecorator: ViewColorizer

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var storageHelper: PepperPreferences

    @Inject
    @get:JvmName("resourceManagerField")
    lateinit var resourceManager: ResourceManager

    @Inject
    @get:JvmName("configDataManagerField")
    lateinit var configDataManager: ConfigDataManager

    @Inject
    @get:JvmName("presenterField")
    lateinit var presenter: T

    val binding: VB @JvmName("bindingField") get() = _binding as VB

    // Screens written against the Java view of this class read the members above through their
    // getter names; these give Kotlin callers the same names.
    fun getBinding(): VB = binding
    fun getPresenter(): T = presenter
    fun getUiDecorator(): ViewColorizer = uiDecorator
    fun getResourceManager(): ResourceManager = resourceManager
    fun getConfigDataManager(): ConfigDataManager = configDataManager
    fun getNavigationCallback(): AppNavigator = navigationCallback

    /**
     * The tag the screen is committed under (FragmentHost, the pre-order navigator): its analytics
     * screen name, which the tagged screens (HiltScreenFragment) take from their own fragmentTag.
     */
    @JvmName("fragmentTagOf")
    fun getFragmentTag(): String = screenName

    /** The context of the activity hosting this screen; throws while the fragment is detached. */
    fun getHostContext(): Context = requireContext()

    /** The same object as [uiDecorator], under the names the screens use. */
    fun colorizer(): ViewColorizer = uiDecorator
    fun styler(): ViewColorizer = uiDecorator

    // Some Hilt bases fill these fields under these names instead; onCreate copies each pair
    // across, so both names hold the same object.
    lateinit var viewColorizer: ViewColorizer
    lateinit var navigator: AppNavigator
    /**
     * Throws ClassCastException unless VB is LargeFormBinding or a subclass overrides this.
     */
    open val typedBinding: LargeFormBinding
        get() {
            return binding as LargeFormBinding
        }

    private var _binding: VB? = null
    val disposables = CompositeDisposable()
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // Child screens and dialogs leave the title alone. Any other child that resumes
            // restores this fragment's title.
            if (f !is InnerScreen && f !is CustomDialogFragment) {
                updateActivityTitle()
            }
        }
    }

    /**
     * Holds dialogs requested while the fragment was detached or its state was saved.
     */
    private val pendingDialogs = Stack<BaseDialog<*>>()

    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        eventBus.post(ActivityResultEvent(requestCode, resultCode, intent))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Once this fragment has been created, refresh the host activity's title
        (context as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            withCreated {
                updateActivityTitle()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Injection ran in onAttach.
        if (::viewColorizer.isInitialized) uiDecorator = viewColorizer else if (::uiDecorator.isInitialized) viewColorizer = uiDecorator
        if (::navigator.isInitialized) navigationCallback = navigator else if (::navigationCallback.isInitialized) navigator = navigationCallback
        // Not recursive, so only direct children trigger the title update.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBindingFactory()(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    override fun onDestroyView() {
        presenter.destroy()
        disposables.clear()
        pendingDialogs.clear()
        presenter.attachView(null)
        super.onDestroyView()
    }

    override fun onStop() {
        eventBus.unregister(this)
        super.onStop()
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        eventBus.post(PermissionsResultEvent(permissions, grantResults))
    }

    override fun onStart() {
        // EventBus refuses a subscriber without @Subscribe methods; only some screens have them.
        if (javaClass.methods.any { it.isAnnotationPresent(org.greenrobot.eventbus.Subscribe::class.java) }) eventBus.register(this)
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (getActivity() != null) {
            AnalyticsTracker.logScreenView(screenName)
        }
        updateActivityTitle()
        // Dialogs that could not be shown while the state was saved are shown now
        val dialogs = pendingDialogs.toList()
        pendingDialogs.clear()
        for (dialog in dialogs) {
            showOrQueueDialog(dialog)
        }
    }

    final override fun onViewCreated(view: View, bundle: Bundle?) {
        presenter.attachView(createViewContract())
        setupViews()
    }

    abstract fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract val screenName: String

    abstract fun setupViews()

    abstract val activityTitle: String?

    abstract fun createViewContract(): BaseFragmentContract

    /**
     * Passes this screen's title to the hosting activity.
     */
    fun updateActivityTitle() {
        (activity as BaseActivity<*>?)?.onMessage(activityTitle)
    }

    /** The same as [showOrQueueDialog]. */
    open fun showDialog(dialog: BaseDialog<*>) = showOrQueueDialog(dialog)

    fun showOrQueueDialog(dialog: BaseDialog<*>) {
        // Showing after the state is saved throws, so those dialogs wait for the next onResume.
        if (!isAdded() || getChildFragmentManager().isStateSaved) {
            pendingDialogs.add(dialog)
        } else {
            try {
                // Every dialog uses the same tag.
                dialog.show(childFragmentManager, "dialog")
            } catch (e1: IllegalStateException) {
                // The dialog can't be shown in the current state; it is dropped
            }
        }
    }

    /**
     * Shows a cancelable error dialog with the given message.
     */
    override fun showError(message: String) {
        showDialog(message)
    }

    fun showDialog(body: String, listener: View.OnClickListener? = null, isCancelable: Boolean = true) {
        val dialog = DialogFactory.create(DialogType.DIALOG_REST_ERROR, null, null, body)

        dialog.buttonOneListener = listener
        dialog.setCancelable(isCancelable)

        showOrQueueDialog(dialog)
    }
}
