package app.menu

import androidx.recyclerview.widget.RecyclerView

/**
 * The menu divider's look-ahead: the view type of the row after the child at [index], read only
 * when the divider needs it; -1 when no row follows on screen.
 */
internal class PaymentInputParams(
    private val layoutManager: RecyclerView.LayoutManager,
    private val parent: RecyclerView,
    private val index: Int
) : () -> Int {
    override fun invoke(): Int {
        val next = layoutManager.getChildAt(index + 1) ?: return -1
        return parent.getChildViewHolder(next).itemViewType
    }
}
