package app.orderview

import android.view.ViewGroup
import app.analytics.ConfigDataManager
import app.awards.list.ItemDiffCallback
import app.base.BaseListAdapter
import app.checkout.DetailedOrderItemViewHolder
import app.checkout3.CurrencyFormatter
import app.payment.OrderLine
import app.response.AppUtils
import app.text.NamedValue
import app.ui.theme.ViewColorizer
import com.elnono.tenants.tenantname.R

/**
 * The list of one card of the bill screen (BillFragment, built by OrderLazyProvider; BillFragment
 * calls it BillLineAdapter): one row per [OrderLine] with its name, what it costs and, under it, the
 * names of its modifiers. The items card shows each line's count ([showQuantity]); the cards of
 * adjustments, payments and tips show none. Rows are the checkout's order item rows, styled by
 * [uiDecorator]; amounts are in the tenant's currency ([configDataManager]).
 */
class OrderViewConfig(
    private val showQuantity: Boolean,
    private val uiDecorator: ViewColorizer,
    private val configDataManager: ConfigDataManager,
) : BaseListAdapter<OrderLine, DetailedOrderItemViewHolder>(ItemDiffCallback(20)) {

    /** Shows [items] (the card's lines) in place of the previous ones. */
    fun setItems(items: List<*>) {
        submitList(items.map { it as OrderLine })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailedOrderItemViewHolder {
        val holder = DetailedOrderItemViewHolder(parent)
        uiDecorator.apply {
            applyTextViewColors(holder.title)
            applyTextViewColors(holder.price)
            applyTextViewColors(holder.quantity)
            applyTextViewColors(holder.subtitle)
        }
        return holder
    }

    override fun onBindViewHolder(holder: DetailedOrderItemViewHolder, position: Int) {
        val line = getItem(position)
        // As in the checkout's rows, the holder's title is the count label, its price view the
        // name and its quantity view the amount.
        holder.title.text = if (showQuantity && line.count > 0) {
            holder.itemView.context.getString(R.string.item_quantity_count, NamedValue("count", line.count.toString()))
        } else {
            null
        }
        holder.price.text = line.name
        holder.quantity.text = CurrencyFormatter.format(line.price, configDataManager)
        holder.subtitle.run {
            text = line.modifiers?.joinToString { it.name }
            AppUtils.setVisible(this, !text.isBlank())
        }
    }
}
