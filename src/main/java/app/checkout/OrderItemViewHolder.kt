package app.checkout

import android.view.ViewGroup
import android.widget.RadioButton
import app.base.BaseViewHolder
import com.elnono.base.ui.custom_views.PepperTextView
import app.databinding.CardRowBinding

/**
 * Custom view holder for all order points
 * @param parent container of the view
 */
class OrderItemViewHolder(parent: ViewGroup) :
        BaseViewHolder<CardRowBinding>(parent, CheckoutAwardBindingInflater::inflate) {
    /**
     * Views are looked up once per holder, so binding a recycled row only sets text and checked
     * state.
     */
    val title: PepperTextView = binding.titleText
    val description: PepperTextView = binding.descriptionText
    val selectedButton: RadioButton = binding.selectionButton
}
