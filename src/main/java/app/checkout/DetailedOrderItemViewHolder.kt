package app.checkout

import android.view.ViewGroup
import app.base.BaseViewHolder
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.databinding.RvItemCheckoutOrderItemBinding

/**
 * Custom view holder for all order points
 * @param parent container of the view
 *
 * @see CheckoutOrderItem
 * @see DetailedOrderItemAdapter
 */
class DetailedOrderItemViewHolder(parent: ViewGroup) :
        BaseViewHolder<RvItemCheckoutOrderItemBinding>(parent, OrderItemBindingInflater) {

    /**
     * The adapter writes the quantity into title, the item title into price, and the formatted
     * price into quantity.
     */
    val title: PepperTextView = binding.quantityText
    val price: PepperTextView = binding.titleText
    val subtitle: PepperTextView = binding.subtitleText
    val quantity: PepperTextView = binding.priceText
}
