package app.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A ListAdapter whose list diffs run with [diffCallback]; without one, items are the same when
 * they are equal. Subclasses create and bind their holders and read items with getItem. The
 * callback may be written for a wider item type (the shared ItemDiffCallback compares Any), so it
 * is taken as ItemCallback<*>; it must accept this list's items.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<*> = EqualityDiffCallback<T>()
) : ListAdapter<T, VH>(diffCallback as DiffUtil.ItemCallback<T>) {

    /** The item at [position]; public, since the screens' click handlers read items by position. */
    public override fun getItem(position: Int): T = super.getItem(position)

    /** Compares items by equals, for both identity and contents. */
    class EqualityDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
