package app.checkout

import android.view.ViewGroup
import android.widget.FrameLayout
import app.list.BaseViewHolder
import com.elnono.base.ui.custom_views.PepperTextView

internal class CheckoutTipViewHolder(parent: ViewGroup): BaseViewHolder(parent, CheckoutTipBindingInflater::inflate) {
    val root: FrameLayout
    val textView: PepperTextView
    /**
     * Caches the binding's root and label so each bind reads them directly.
     */
    init {
        root = binding.root
        textView = binding.label
    }
}
