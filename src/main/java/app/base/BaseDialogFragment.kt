/*
 * Base class for dialog screens that binds an injected presenter to a view contract, inflates the
 * subclass's layout and sizes the dialog window. The presenter gets the view in onAttach and loses
 * it in onDetach. onCreateView removes the title and background and, unless the dialog is
 * embedded, wraps the layout in a MaterialCardView. onResume then sets the window width, capped at
 * 480dp, and its height. Activity and permission results are re-posted on the EventBus, which
 * holds this dialog from onStart to onStop.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker
import app.analytics.ResourceManager
import app.location.ActivityResultEvent
import org.greenrobot.eventbus.EventBus
import app.location.PermissionsResultEvent
import app.alrerio.dialog.AlreRioAwardDialog
import app.ui.theme.ViewColorizer
import app.util.dpToPx
import com.elnono.tenants.tenantname.R
import com.google.android.material.card.MaterialCardView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import navigation.AppNavigator

abstract class BaseDialogFragment<V : BaseFragmentContract, T : BasePresenter, out VB : ViewBinding> : DialogFragment() {

    @Inject
    lateinit var navigationCallback: AppNavigator

    @Inject
    lateinit var uiDecorator: ViewColorizer

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * The JVM getter name is changed so it does not clash with the explicit getPresenter() at the
     * end of the class.
     */
    @Inject
    @get:JvmName("presenterValue")
    lateinit var presenter: T

    /**
     * Valid only after onCreateView has assigned _binding; the JVM name avoids a clash with
     * getBinding().
     */
    @get:JvmName("bindingValue")
    val binding: VB get() = _binding as VB
    private var _binding: VB? = null

    /**
     * Cleared in onDestroyView; clear() disposes current subscriptions but leaves the container
     * usable if the view is created again.
     */
    val disposables = CompositeDisposable()

    /**
     * Lazy because resources need an attached context; it is first read through dialogHeight() in
     * onResume.
     */
    private val defaultHeight: Int by lazy {
        getResources().getDimension(R.dimen.dialog_max_height).toInt()
    }

    /**
     * Subtracted once for each side from the window width in onResume.
     */
    private val horizontalMargin: Float by lazy {
        getResources().getDimension(R.dimen.dialog_horizontal_margin)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        eventBus.post(ActivityResultEvent(requestCode, resultCode, intent))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The injected presenter must already be set here, or reading the lateinit throws.
        presenter.setView(viewContract)
    }

        final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val dialog = getDialog()
            if (dialog != null) {
                val window = dialog.window
                if (window != null) {
                    // Android accepts requestFeature only before the window content is set, which
                    // DialogFragment does after onCreateView returns.
                    window.requestFeature(Window.FEATURE_NO_TITLE)
                    // Ensure background is fully transparent to let CardView handle the shape and shadow
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                dialog.setCanceledOnTouchOutside(true)
            }

            if (!isEmbedded) {
                // Create a CardView programmatically to host the dialog's layout
                val cardView = MaterialCardView(requireContext(), null)
                uiDecorator.applyCardColors(cardView, true)
                // Stops the card from padding its content away from the rounded corners.
                cardView.preventCornerOverlap = false

                // Inflate the specific layout provided by the child class
                _binding = bindingInflater(inflater, container, false)
                val contentView = binding.root
                // Remove background from content view so it doesn't overlap the CardView
                contentView.background = null

                // Add content to CardView, then return CardView to system
                cardView.addView(contentView)
                container?.addView(cardView)
                return cardView
            } else {
                // The embedded path keeps the layout's own background and adds no card.
                _binding = bindingInflater(inflater, container, false)
                return binding.root
            }
        }

    override fun onDestroyView() {
        // Presenter teardown and subscription clearing run before the framework destroys the view.
        presenter.destroy()
        disposables.clear()
        super.onDestroyView()
    }

    final override fun onDetach() {
        super.onDetach()
        // Pairs with setView in onAttach so the presenter keeps no reference to a detached dialog.
        presenter.setView(null)
    }

    final override fun onPause() {
        super.onPause()
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The event carries no request code, so subscribers tell requests apart by permissions
        // alone.
        eventBus.post(PermissionsResultEvent(permissions, grantResults))
    }

    override fun onStart() {
        // Registered here and unregistered in onStop, so results delivered before onResume still arrive.
        // EventBus refuses a subscriber without @Subscribe methods; only some screens have them.
        if (javaClass.methods.any { it.isAnnotationPresent(org.greenrobot.eventbus.Subscribe::class.java) }) eventBus.register(this)
        super.onStart()
    }

    override fun onStop() {
        eventBus.unregister(this)
        super.onStop()
    }

    final override fun onResume() {
        super.onResume()
        // Only logs when the dialog is attached to an activity.
        if (getActivity() != null) {
            AnalyticsTracker.logScreenView(screenName)
        }

        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // By default the height is WRAP_CONTENT; subclasses where shouldWrapContent() is
                // false get dialogHeight(), which defaults to dialog_max_height.
                val height = if (shouldWrapContent()) ViewGroup.LayoutParams.WRAP_CONTENT else dialogHeight()
                val context = requireContext()

                // On API 30 and later the current window bounds are used; older versions use the
                // display metrics size.
                val displayMetrics: Rect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowManager = context.getSystemService(WindowManager::class.java)!!
                    windowManager.currentWindowMetrics.bounds
                } else {
                    val displayMetricsTemp = DisplayMetrics()
                    val windowManager = context.getSystemService(WindowManager::class.java)!!

                    windowManager.defaultDisplay.getMetrics(displayMetricsTemp)

                    val bounds = Rect()
                    bounds.left = 0
                    bounds.top = 0
                    bounds.right = displayMetricsTemp.widthPixels
                    bounds.bottom = displayMetricsTemp.heightPixels
                    bounds
                }

                val width = displayMetrics.width()
                // Dialog width is capped at 480dp
                val maxWidth = dpToPx(480f, window.context.resources).toInt()
                // For example, a 1080px screen at density 3 has a maxWidth of 1440px, so the width
                // stays 1080px; a 2000px screen at density 2 is capped at 960px.
                val targetWidth = if (width > maxWidth) maxWidth else width
                val margin = horizontalMargin.toInt()

                // Apply the calculated width and height to the window
                window.setLayout(targetWidth - (if (this !is AlreRioAwardDialog) margin * 2 else 0), height)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding already exists here, so configureFragment can read views from it.
        configureFragment()
    }

    open fun dialogHeight(): Int = defaultHeight

    /**
     * Only AlreRioAwardDialog is embedded by default.
     */
    open val isEmbedded: Boolean get() = this is AlreRioAwardDialog

    abstract val viewContract: BaseFragmentContract

    abstract val screenName: String

    /**
     * Called with attachToParent false; the base class decides where the root goes.
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    open fun shouldWrapContent(): Boolean = this !is AlreRioAwardDialog

    abstract fun configureFragment()

    // The dialogs' helpers (the stamp-card dialog's handlers) read these through the getters.
    fun getPresenter(): T = presenter

    fun getBinding(): VB = binding
}
