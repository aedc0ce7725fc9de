package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.injection.FragmentComponent
import app.ui.theme.ViewColorizer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import navigation.AppNavigator
import org.greenrobot.eventbus.EventBus

/**
 * The base of screens driven by a view model instead of a presenter. It is a DialogFragment, so a
 * screen can be shown as a dialog (show) or placed like any fragment (a transaction); as a dialog
 * it may fill the screen ([isFullScreen]). It inflates [bindingInflater] into [binding], logs
 * [screenTag] as the analytics screen each time it resumes, passes [title] to the hosting
 * BaseActivity, runs [setupViews] once the view exists and disposes [disposables] with the view.
 * A screen that is a BaseFragmentContract is the view of its presenter (a BasePresenter) while its
 * view exists.
 */
abstract class BaseViewModelFragment<V, VM : Any, VB : ViewBinding> : DialogFragment() {

    @Inject
    @get:JvmName("navigationCallbackField")
    lateinit var navigationCallback: AppNavigator

    @Inject
    @get:JvmName("uiDecoratorField")
    lateinit var uiDecorator: ViewColorizer

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    @get:JvmName("resourceManagerField")
    lateinit var resourceManager: ResourceManager

    @Inject
    @get:JvmName("configDataManagerField")
    lateinit var configDataManager: ConfigDataManager

    @Inject
    @get:JvmName("viewModelField")
    lateinit var viewModel: VM

    /** The same object as [viewModel]; screens that came from presenters read it under this name. */
    val presenter: VM
        get() = viewModel

    /** The same object as [uiDecorator]. */
    val viewColorizer: ViewColorizer
        get() = uiDecorator

    /** The same object as [navigationCallback]. */
    val navigator: AppNavigator
        get() = navigationCallback

    private var _binding: VB? = null

    /** Call only between onCreateView and onDestroyView. */
    val binding: VB
        @JvmName("bindingField") get() = _binding as VB

    // Screens written against the Java view of this class read the members above through their
    // getter names; these give Kotlin callers the same names.
    fun getBinding(): VB = binding
    fun getViewModel(): VM = viewModel
    fun getUiDecorator(): ViewColorizer = uiDecorator
    fun getResourceManager(): ResourceManager = resourceManager
    fun getConfigDataManager(): ConfigDataManager = configDataManager
    fun getNavigationCallback(): AppNavigator = navigationCallback

    val disposables = CompositeDisposable()

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /** The name this screen is logged under in analytics. */
    abstract val screenTag: String

    /** The activity title while this screen is on top; null leaves the title unchanged. */
    open val title: String?
        get() = null

    /** Shown as a dialog, the window takes the whole screen. */
    open val isFullScreen: Boolean
        get() = false

    /** Whether the screen shows its own close button. */
    open val hasCloseButton: Boolean
        get() = false

    abstract fun setupViews()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** The injected fields are filled here, by the fragment component of the host activity. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentComponent.of(this).injectViewModelFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen) {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A presenter screen is its presenter's view while its view exists, so actions the
        // presenter queues for the view (closing, errors, directions) run then.
        if (this is BaseFragmentContract) (viewModel as? BasePresenter)?.setView(this)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            AnalyticsTracker.logScreenView(screenTag)
        }
        title?.let { (activity as? BaseActivity<*>)?.onMessage(it) }
    }

    override fun onDestroyView() {
        if (this is BaseFragmentContract) (viewModel as? BasePresenter)?.setView(null)
        disposables.clear()
        super.onDestroyView()
        _binding = null
    }
}
