/*
 * Lists the cost rows of a transaction, each with a title and a currency-formatted price; rows
 * marked important show both in bold. Consecutive important rows get an 8dp top gap. Every other
 * row has its top margin reset, since a recycled holder may still carry an earlier margin.
 */
package app.checkout

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.text.buildSpannedString
import androidx.core.view.updateLayoutParams
import app.analytics.ConfigDataManager
import app.base.BaseListAdapter
import app.checkout3.CurrencyFormatter
import app.response.AppUtils
import app.ui.theme.ViewColorizer

/**
 * This adapter displays all the cost information for a transaction
 */
class PaymentInfoAdapter(
    private val viewRegistrar: ViewColorizer,
    private val amountFormatter: ConfigDataManager
) : BaseListAdapter<CheckoutPaymentInfo, PaymentInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup,
        viewType: Int) = PaymentInfoViewHolder(parent).apply holder@{
        viewRegistrar.apply {
            // The label is needed because inside viewRegistrar.apply the receiver is the
            // colorizer, not the holder.
            applyTextViewColors(this@holder.title)
            applyTextViewColors(this@holder.price)
        }
    }

    /**
     * The id hashes all three fields, so two identical rows get the same id.
     */
    override fun getItemId(position: Int) = getItem(position).hashCode().toLong()

    override fun onBindViewHolder(holder: PaymentInfoViewHolder, position: Int) {
        val (title, price, important) = getItem(position)
        holder.title.text = buildSpannedString {
            val currentTitle = title
            if (important) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at
                // either end.
                append(currentTitle, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                append(currentTitle)
            }
        }

        val payText = CurrencyFormatter.format(price, amountFormatter)
        holder.price.text = buildSpannedString {
            val currentPrice = payText
            if (important) {
                append(currentPrice, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                append(currentPrice)
            }
        }

        // Extra top spacing between consecutive important rows
        if (important && itemCount > 1 && position > 0 && getItem(position - 1).important &&
            holder.itemView.layoutParams is MarginLayoutParams) {
            holder.itemView.updateLayoutParams<MarginLayoutParams> {
                topMargin = AppUtils.dpToPx(8.0f, holder.itemView.resources).toInt()
            }
        } else if (((holder.itemView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) != 0) {
            holder.itemView.updateLayoutParams<MarginLayoutParams> {
                topMargin = 0
            }
        }
    }
}
