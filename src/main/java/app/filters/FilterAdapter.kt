/*
 * Shows SelectableTag items as checkboxes: binding copies each title and selected flag, and every
 * checkbox click passes its holder to the listener given at construction.
 */
package app.filters

import android.view.ViewGroup
import app.awards.list.ItemDiffCallback
import app.base.BaseListAdapter
import app.ui.theme.ViewColorizer

internal class FilterAdapter(private val decorator: ViewColorizer,private val clickListener: (FilterViewHolder) -> Unit): BaseListAdapter<SelectableTag, FilterViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: FilterViewHolder, index: Int) {
        val item = getItem(index)
        holder.checkBox.apply {
            text = item.title
            isChecked = item.selected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterViewHolder(parent).apply {
        decorator.applyCompoundButtonTint(checkBox)
        // Passing the holder, not the item, lets the caller read the holder's position at click
        // time.
        checkBox.setOnClickListener { clickListener(this) }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(7)
    }
}
