/*
 * Shows each recent-order line with its checked state. Binding fills name, price, chosen
 * modifiers, quantity and checkbox from a (RecentOrderItem, Boolean) pair. A row click goes to
 * RecentOrdersCallback.onItemDisabled, which flips that pair and pushes a new list back through
 * the view model into this adapter. Colors are applied once per created holder, since they do not
 * depend on the item.
 */
package app.recentorders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ConfigDataManager
import app.awards.list.ItemDiffCallback
import app.basket2.RecentOrderItem
import app.basket2.computeModifierSurcharge
import app.basket2.computeTotalPrice
import app.checkout3.CurrencyFormatter
import app.checkout3.formatAmount
import app.extensions.setVisibleOrGone
import app.recycler.BaseListAdapter
import app.text.NamedValue
import app.ui.theme.ViewColorizer
import com.elnono.tenants.tenantname.R

internal class RecentOrdersAdapter(
    private val styler: ViewColorizer,
    private val currency: ConfigDataManager,
    private val callbacks: RecentOrdersCallback
) : BaseListAdapter<Pair<RecentOrderItem, Boolean>, RecyclerView.ViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as RecentOrderItemViewHolder
        val item = getItem(position)
        val carouselItem = item.first
        val checked = item.second
        val product = carouselItem.product
        // The group name, when present, is shown in place of the product title.
        val title = product.groupName ?: product.title
        holder.nameView.text = title
        val quantity = carouselItem.quantity
        // The money part is the per-unit surcharge times quantity, e.g. a surcharge of 2.5 at
        // quantity 2 is formatted from 5.0.
        val formattedPrice = CurrencyFormatter.format(product.computeModifierSurcharge() * quantity, currency)
        val sb = StringBuilder()
        sb.append(formattedPrice)
        val totalPrice = product.computeTotalPrice()
        // A points amount, scaled by quantity, is appended only when computeTotalPrice gives a
        // value; otherwise the row shows the money part alone.
        if (totalPrice != null) {
            sb.append(" | ")
            sb.append(formatAmount(totalPrice * quantity, 3))
            sb.append(" ")
            sb.append(holder.itemView.context.getString(R.string.points_literal))
        }
        holder.priceView.text = sb
        val optionVisible = product.modifiers
            ?.filter { opt -> opt.selected.isNotEmpty() }
            ?.joinToString { opt -> opt.title }
        // Only modifiers with a non-empty selection are listed, comma-separated; no modifiers or
        // none selected leaves the text empty.
        holder.modifiersView.text = if (optionVisible == null || optionVisible.isBlank()) "" else optionVisible
        holder.quantityView.apply {
            // A quantity of 1 or less hides the label entirely; quantity 3 shows label_qty with
            // count 3.
            if (quantity > 1) {
                text = holder.itemView.context.getString(R.string.label_qty, NamedValue("count", quantity.toString()))
                setVisibleOrGone(true)
            } else {
                text = null
                setVisibleOrGone(false)
            }
        }
        holder.checkBox.isChecked = checked
        // No divider after the last row: with 4 items positions 0 to 2 get one and position 3 does
        // not.
        holder.divider.setVisibleOrGone(position < itemCount - 1)
        holder.itemView.setOnClickListener { callbacks.onItemDisabled(carouselItem) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RecentOrderItemViewHolder(parent).apply {
            styler.applyTextViewColors(nameView)
            styler.applyTextViewColors(modifiersView)
            styler.applyTextViewColors(priceView)
            styler.applyTextViewColors(quantityView)
            styler.applyCompoundButtonTint(checkBox)
            val accentColor = styler.getPalette().accentColor
            divider.setBackgroundColor(accentColor)
        }

    private companion object {
        val diffCallback: ItemDiffCallback =
            ItemDiffCallback(19)
    }
}
