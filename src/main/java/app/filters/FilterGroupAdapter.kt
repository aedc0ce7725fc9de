/*
 * Shows filter groups, each with a title and a nested FilterAdapter for its tags. A tag click
 * becomes a StringPair of the group id and the tag id, which is passed to the FilterEventHandler.
 */
package app.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.awards.list.ItemDiffCallback
import app.base.BaseListAdapter
import app.ui.theme.ViewColorizer
import app.view.setVisibleOrGone

internal class FilterGroupAdapter(private val decorator: ViewColorizer, private val clickHandler: FilterEventHandler): BaseListAdapter<ViewContainer, FilterGroupViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: FilterGroupViewHolder, index: Int) = bindItem(holder, index)

    override fun onBindViewHolder(holder: FilterGroupViewHolder, index: Int, payloads: MutableList<Any>) {
        when {
            // Only the first payload is checked. When it is PAYLOAD_TAGS_CHANGED, just the nested
            // tag list is resubmitted and the title is left as it is; otherwise the full bind
            // runs.
            payloads.firstOrNull() == PAYLOAD_TAGS_CHANGED -> {
                val listAdapter = holder.itemsView.adapter
                if (listAdapter is FilterAdapter) {
                    listAdapter.submitList(getItem(index).items)
                }
            }
            else -> bindItem(holder, index)
        }
    }

    fun bindItem(holder: FilterGroupViewHolder, index: Int) {
        val item = getItem(index)
        holder.titleView.apply {
            text = item.title
            // A blank title hides the view through setVisibleOrGone, so a group without a title
            // shows only its tags.
            setVisibleOrGone(!item.title.isBlank())
        }
        val listAdapter = holder.itemsView.adapter
        if (listAdapter is FilterAdapter) {
            listAdapter.submitList(item.items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterGroupViewHolder(parent).apply {
        decorator.applyTextSecondaryColors(titleView)
        itemsView.adapter = FilterAdapter(decorator) { tagHolder ->
            // Reports the clicked tag together with the id of its group.
            val groupPosition = bindingAdapterPosition
            val tagPosition = tagHolder.bindingAdapterPosition
            // Either position is NO_POSITION while its holder is not bound, for example during a
            // removal, and the click is then dropped.
            if (groupPosition != RecyclerView.NO_POSITION && tagPosition != RecyclerView.NO_POSITION) {
                val group = getItem(groupPosition)
                clickHandler(StringPair(group.id, group.items[tagPosition].id))
            }
        }
    }

    companion object {
        const val PAYLOAD_TAGS_CHANGED = "tagsChanged"
        val DIFF_CALLBACK = ItemDiffCallback(6)
    }
}
