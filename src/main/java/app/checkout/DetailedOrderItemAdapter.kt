/*
 * Shows checkout order items as rows. onCreateViewHolder colors each row's four text views once,
 * and onBindViewHolder fills the quantity, title, price and subtitle from a CheckoutOrderItem.
 * When a selection listener is given, tapping a row hands it the item at the row's current
 * position; otherwise rows are made unclickable.
 */
package app.checkout

import android.view.ViewGroup
import app.analytics.ConfigDataManager
import app.awards.list.ItemDiffCallback
import app.base.BaseListAdapter
import app.checkout3.CurrencyFormatter
import app.text.NamedValue
import app.response.AppUtils
import app.ui.theme.ViewColorizer
import com.elnono.tenants.tenantname.R

/**
 * List adapter for order items
 */
class DetailedOrderItemAdapter(
    private val viewRegistrar: ViewColorizer,
    private val amountFormatter: ConfigDataManager,
    private val selectionListener: ((CheckoutOrderItem) -> Unit)?
) : BaseListAdapter<CheckoutOrderItem, DetailedOrderItemViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailedOrderItemViewHolder {
        val holder = DetailedOrderItemViewHolder(parent)
        viewRegistrar.apply {
            applyTextViewColors(holder.title)
            applyTextViewColors(holder.price)
            applyTextViewColors(holder.quantity)
            applyTextViewColors(holder.subtitle)
        }
        return holder
    }

    override fun onBindViewHolder(holder: DetailedOrderItemViewHolder, position: Int) {
        val item = getItem(position)

        // Set up quantity text view
        holder.title.text = if (item.quantity > 0) {
            // The holder's title field is bound to the layout's quantityText view, so this string
            // lands in the quantity view. For example, quantity 2 formats item_quantity_count with
            // count "2", while a quantity of 0 or less clears the text.
            holder.itemView.context.getString(R.string.item_quantity_count,
                NamedValue("count", item.quantity.toString())
            )
        } else {
            null
        }

        // Set up price text view
        holder.price.text = item.title

        // Set up quantity text view
        holder.quantity.text = CurrencyFormatter.format(item.price, amountFormatter)

        // Set up subtitle text view
        holder.subtitle.run {
            text = item.subtitle
            // A null subtitle leaves the view with empty text, so visibility is switched off for
            // null or blank subtitles.
            AppUtils.setVisible(this, !text.isBlank())
        }

        // Set up selection click listener
        if (selectionListener != null) {
            holder.itemView.run {
                isClickable = true
                setOnClickListener {
                    // The position is read at click time rather than captured at bind time, and a
                    // row already removed reports -1 and is ignored.
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition >= 0) {
                        selectionListener.invoke(getItem(adapterPosition))
                    }
                }
            }
        } else {
            holder.itemView.run {
                setOnClickListener(null)
                isClickable = false
            }
        }
    }

    private companion object {
        val diffCallback = ItemDiffCallback(3)
    }
}
