package app.checkout

import android.view.ViewGroup
import app.base.BaseViewHolder
import com.elnono.tenants.tenantname.databinding.RvItemCheckoutOrderNoteBinding

/**
 * View holder for individual order notes, see [DetailedOrderItemViewHolder] for similar class
 *
 * @see [OrderNoteAdapter]
 * @see [CheckoutOrderNote]
 */
class OrderNoteViewHolder(parent: ViewGroup) :
        BaseViewHolder<RvItemCheckoutOrderNoteBinding>(parent, OrderNoteBindingInflater) {
    /**
     * Views are cached per holder. The divider is only toggled visible, never recoloured on bind.
     */
    val title = binding.titleText
    val description = binding.contentText
    val divider = binding.divider
}
