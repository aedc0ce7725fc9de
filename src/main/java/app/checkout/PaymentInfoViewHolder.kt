package app.checkout

import android.view.ViewGroup
import app.base.BaseViewHolder
import com.elnono.tenants.tenantname.databinding.RvItemCheckoutPaymentInfoBinding

/**
 * ViewHolder for the individual payment sections rows.
 *
 * @see [PaymentInfoAdapter]
 * @see [CheckoutPaymentInfo]
 */
class PaymentInfoViewHolder(parent: ViewGroup) :
        BaseViewHolder<RvItemCheckoutPaymentInfoBinding>(parent, PaymentInfoBindingInflater) {
    /**
     * Views are cached per holder. The adapter styles both bold for important rows.
     */
    val title = binding.titleText
    val price = binding.priceText
}
