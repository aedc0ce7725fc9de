/*
 * Passes a click on a menu row to the adapter's onItemClick callback, with the group at the
 * holder's position at that moment.
 */
package app.menu.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickListener(
    private val adapter: MenuAdapter,
    private val holder: GroupViewHolder,
    private val type: Int,
) : View.OnClickListener {

    // type 0 is a category card, any other value the recent orders button
    override fun onClick(view: View) {
        when (type) {
            // A holder detached during a list update reports NO_POSITION, and the click is then
            // ignored instead of reading an invalid item.
            0 -> (holder as CategoryViewHolder).bindingAdapterPosition.let { if (it != RecyclerView.NO_POSITION) adapter.onItemClick?.invoke(adapter.getItem(it)) }
            else -> (holder as ButtonViewHolder).bindingAdapterPosition.let { if (it != RecyclerView.NO_POSITION) adapter.onItemClick?.invoke(adapter.getItem(it)) }
        }
    }
}
