/*
 * Builds a tip chip holder through CheckoutTipBindingInflater. It caches the binding's root frame
 * and text view, which the adapter fills and restyles on each bind.
 */
package app.checkout

import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.BaseViewHolder
import app.databinding.FrameTextBinding
import com.elnono.base.ui.custom_views.PepperTextView

internal class CheckoutTipViewHolder(parent: ViewGroup): BaseViewHolder<FrameTextBinding>(parent, CheckoutTipBindingInflater::inflate) {
    val root: FrameLayout
    val textView: PepperTextView
    init {
        root = binding.rootView
        textView = binding.text
    }
}
