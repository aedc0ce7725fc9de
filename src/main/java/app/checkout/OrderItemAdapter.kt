/*
 * Lists selectable award items as radio rows, each item paired with whether it is selected. A full
 * bind sets the title, a currency-formatted amount and the check state. A bind whose first payload
 * is "payload_selection_changed" updates only the radio button. Tapping a row reports the award to
 * the CheckoutStateHandler.
 */
package app.checkout

import android.view.ViewGroup
import app.analytics.ConfigDataManager
import app.awards.list.ItemDiffCallback
import app.base.BaseListAdapter
import app.basket.CheckoutStateHandler
import app.checkout3.CurrencyFormatter
import app.response.AppUtils
import app.ui.theme.ViewColorizer

/**
 * List adapter for order points
 */
class OrderItemAdapter(
    private val viewRegistrar: ViewColorizer,
    private val amountFormatter: ConfigDataManager,
    private val selectionListener: CheckoutStateHandler
) : BaseListAdapter<Pair<CheckoutAward, Boolean>, OrderItemViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val holder = OrderItemViewHolder(parent)
        viewRegistrar.apply {
            applyTextViewColors(holder.title)
            applyTextViewColors(holder.description)
            applyCompoundButtonTint(holder.selectedButton)
        }
        return holder
    }

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        val (item, isSelected) = getItem(position)
        holder.title.text = item.description

        // Set up description text view
        val formattedAmount = if (item.totalValue != 0.0) {
            // Formatted value is shown as the description
            CurrencyFormatter.format(item.totalValue, amountFormatter)
        } else null
        // A totalValue of exactly 0.0 yields null, so the description view is hidden and its text
        // cleared; any other value, negative included, is shown.
        holder.description.apply {
            AppUtils.setVisible(this, !formattedAmount.isNullOrBlank())
            text = if (formattedAmount.isNullOrBlank()) null else formattedAmount
        }

        // Set up selection radio button
        holder.selectedButton.isChecked = isSelected
        holder.itemView.setOnClickListener {
            // Only the award half of the pair is reported, taken from the row's position at click
            // time; -1 means the row is gone and the tap is dropped.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition >= 0) {
                selectionListener.onPointSelected(getItem(adapterPosition).first)
            }
        }
    }

    override fun onBindViewHolder(
        holder: OrderItemViewHolder,
        position: Int,
        payloads: MutableList<Any>) {
        // Only the first payload is checked; any other payload, or an empty list, goes to the
        // superclass for the normal bind.
        if (payloads.getOrNull(0) == "payload_selection_changed") {
            val (_, isSelected) = getItem(position)
            holder.selectedButton.isChecked = isSelected
            return
        }

        super.onBindViewHolder(holder, position, payloads)
    }

    private companion object {
        private val diffCallback = ItemDiffCallback(2)
    }
}
