/*
 * Base for centred dialog fragments whose binding is inflated into a MaterialCardView styled by
 * uiDecorator. onCreateDialog removes the title and makes the window background transparent, so
 * only the card is visible. onCreateView builds the card and returns it as the root, and
 * onViewCreated calls setupViews. On each resume the window is sized: the first setLayout argument
 * is the screen width capped at 480dp minus a margin on each side. The second is WRAP_CONTENT when
 * isWideLayout is true, otherwise getMaxWidth.
 */
package app.base

import android.app.Dialog
import android.graphics.Color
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
import app.analytics.AnalyticsTracker
import app.bill.filter.DebugLocalizationDialogFragment
import app.callbacks.CallbackDispatcher
import app.locations.LocationsDialogFragment
import app.response.AppUtils
import app.ui.theme.ViewColorizer
import com.google.android.material.card.MaterialCardView
import io.reactivex.disposables.CompositeDisposable

abstract class BaseDialog<VB : androidx.viewbinding.ViewBinding> : DialogFragment() {
    
    lateinit var uiDecorator: ViewColorizer

    /** The same object as [uiDecorator], under the name the dialogs' helpers use. */
    fun colorizer(): ViewColorizer = uiDecorator
    var _binding: VB? = null
    val disposables = CompositeDisposable()
    /**
     * Each value is computed once per dialog instance, on first read, by ButtonSizeSupplier with
     * selector 0 or 1.
     */
    private val maxWidth: Lazy<Number> = lazy(ButtonSizeSupplier(this, 0) as () -> Number)
    private val horizontalMargin: Lazy<Number> = lazy(ButtonSizeSupplier(this, 1) as () -> Number)
    
    val binding: VB
        get() = _binding as VB
    
    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB
    abstract fun setupViews()
    
    abstract val dialogTag: String
    
    open fun isWideLayout(): Boolean {
        return wideLayout
    }
    
    /**
     * Whether the window takes WRAP_CONTENT as the second setLayout argument; by default only
     * LocationsDialogFragment does.
     */
    open val wideLayout: Boolean
        get() = this is LocationsDialogFragment

    /**
     * Used as the second setLayout argument in onResume whenever isWideLayout returns false.
     */
    open fun getMaxWidth(): Int {
        return maxWidth.value.toInt()
    }
    
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Uses isCancelable as it stands when the dialog is created; changing it later does not
        // update outside-touch cancelling.
        dialog.setCanceledOnTouchOutside(isCancelable)
        return dialog
    }
    
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val cardView = MaterialCardView(requireContext(), null).apply {
            fitsSystemWindows = false
            
            val windowInsetsCallback = CallbackDispatcher(14)
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this, windowInsetsCallback)
            
            // The card takes the themed colours, and the binding's own root background is cleared
            // below so that only the card's colours show.
            uiDecorator.applyCardColors(this, true)
            preventCornerOverlap = false
        }
        
        // attachToRoot is true, so the binding is inflated straight into the card.
        _binding = getBindingInflater()(inflater, cardView, true).apply {
            root.background = null
            container?.addView(cardView)
        }
        
        return cardView
    }
    
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
    
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    
    final override fun onResume() {
        super.onResume()
        
        if (activity != null) {
            AnalyticsTracker.logScreenView(dialogTag)
        }
        
        dialog?.window?.let { window ->
            val width = if (isWideLayout()) WindowManager.LayoutParams.WRAP_CONTENT else getMaxWidth()
            
            // API 30 and above read the current window bounds; older versions fall back to the
            // deprecated display metrics.
            val displayWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireContext().getSystemService(WindowManager::class.java).currentWindowMetrics
                windowMetrics.bounds.width()
            } else {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                requireContext().getSystemService(WindowManager::class.java)
                    .defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }
            
            val maxWidthPx = AppUtils.dpToPx(480f, window.context.resources).toInt()
            // Example: at density 2.0, 480dp is 960px. A 1080px display gives 960, and a 720px
            // display keeps 720.
            val adjustedWidth = if (displayWidth > maxWidthPx) maxWidthPx else displayWidth
            
            // DebugLocalizationDialogFragment gets no side margins. Any other dialog loses twice
            // horizontalMargin from the width, for example 960 - 2*32 = 896.
            val horizontalMarginValue = if (this is DebugLocalizationDialogFragment) 0 else horizontalMargin.value.toFloat().toInt()
            
            window.setLayout(
                adjustedWidth - horizontalMarginValue * 2,
                width
            )
        }
    }
}
