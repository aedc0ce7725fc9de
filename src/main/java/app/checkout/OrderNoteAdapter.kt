/*
 * Lists order notes, showing each note's title and optional content, with a divider under every
 * row but the last. Tapping a row reports its note to the CheckoutStateHandler.
 */
package app.checkout

import android.view.ViewGroup
import app.awards.list.ItemDiffCallback
import app.base.BaseListAdapter
import app.basket.CheckoutStateHandler
import app.response.AppUtils
import app.ui.theme.ViewColorizer

/**
 * List adapter for order notes
 */
class OrderNoteAdapter(
    private val viewRegistrar: ViewColorizer,
    private val selectionListener: CheckoutStateHandler
) : BaseListAdapter<CheckoutOrderNote, OrderNoteViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderNoteViewHolder {
        val holder = OrderNoteViewHolder(parent)
        viewRegistrar.apply {
            applyTextViewColors(holder.title)
            applyTextViewColors(holder.description)
            applyViewBackground(holder.divider)
        }
        return holder
    }

    /**
     * Ids come from the title's hash, so notes that share a title also share an id.
     */
    override fun getItemId(position: Int) = getItem(position).title.hashCode().toLong()

    override fun onBindViewHolder(holder: OrderNoteViewHolder, position: Int) {
        val item = getItem(position)
        // The note's description field is not displayed; content fills the view named description,
        // which is hidden when content is null or blank.
        val (title, _, content) = item
        holder.title.text = title

        // Set up description text view
        holder.description.apply {
            text = content
            AppUtils.setVisible(this, !content.isNullOrBlank())
        }

        // With three notes, positions 0 and 1 show the divider and position 2 hides it.
        AppUtils.setVisible(holder.divider, position < itemCount - 1)
        holder.itemView.setOnClickListener { selectionListener.onOrderNoteSelected(item) }
    }

    private companion object {
        private val diffCallback = ItemDiffCallback(4)
    }
}
