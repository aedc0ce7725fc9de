/*
 * Row holder for the recent-order list: it passes RecentOrderItemInflater to BaseViewHolder and
 * exposes the binding's six views as fields, which RecentOrdersAdapter styles once and then fills
 * on each bind.
 */
package app.recentorders

import android.view.ViewGroup
import app.databinding.RvItemRecentOrderItemBinding
import app.recycler.BaseViewHolder

internal class RecentOrderItemViewHolder(parentView: ViewGroup) : BaseViewHolder<RvItemRecentOrderItemBinding>(
    parentView,
    RecentOrderItemInflater
) {
    val nameView = binding.tvItemName

    val modifiersView = binding.tvItemModifier
    val priceView = binding.tvItemPrice

    val quantityView = binding.tvQuantity

    val checkBox = binding.checkBox

    val divider = binding.divider
}
