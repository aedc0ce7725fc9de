/*
 * Paging adapter that shows ActionSummary rows in ActionViewHolder. Theme colours are applied
 * once, when a holder is created. Each bind fills the texts and, for clickable items, shows the
 * arrow and sets an ActionClickListener built from this adapter and the item.
 */
package app.actions.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.awards.list.ItemDiffCallback
import app.history.ActionEventHandler
import app.flows.ActionClickListener
import app.ui.holder.BaseListAdapter
import app.ui.theme.ViewColorizer
import app.response.AppUtils
import menu.product.ActionSummary

class ActionsAdapter(
        val themeProvider : ViewColorizer,
        val actionListener : ActionEventHandler)
    : androidx.paging.PagingDataAdapter<ActionSummary, RecyclerView.ViewHolder>(DIFF_CALLBACK as androidx.recyclerview.widget.DiffUtil.ItemCallback<ActionSummary>) {

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(1)
    }

    /** What a tap on a clickable entry does: the history screen's handler opens its details. */
    val onActionClick: (ActionSummary) -> Unit get() = actionListener

    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        holder as ActionViewHolder

        // Paging can hand out null placeholders, and these return before anything is set on the
        // holder.
        val item = getItem(position) ?: return
        holder.titleText.setText(item.imageResource)
        holder.descriptionText.text = item.title
        holder.detailText.text = item.description
        // Both branches set the arrow, the listener and the clickable flag, because a recycled
        // holder keeps whatever the previous item set.
        if(item.isClickable) {
            AppUtils.setVisibleOrGone(holder.arrowIcon, true)
            holder.itemView.setOnClickListener(ActionClickListener(this, 8, item))
            holder.itemView.isClickable = true
        } else {
            AppUtils.setVisibleOrGone(holder.arrowIcon, false)
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        }
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : RecyclerView.ViewHolder {

        // These colours come from the palette and do not depend on the item, so they are set here
        // once per holder rather than on every bind.
        val holder = ActionViewHolder(parent).apply {
            themeProvider.applyTextViewColors(descriptionText)
            themeProvider.applyTextViewColors(detailText)
            titleText.setTextColor(themeProvider.getPalette().primaryColor)
        }
        val carColor = AppUtils.colorStateListOf(themeProvider.getPalette().primaryColor)
        holder.arrowIcon.imageTintList = carColor
        return holder
    }
}
