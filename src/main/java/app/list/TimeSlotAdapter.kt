/*
 * Binds TimeSlotDay entries to rows. The entry equal to TODAY gets a fixed string, and every other
 * entry gets a label formatted from its Calendar. Row taps are passed to handleClick.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.R
import app.base.BaseListAdapter
import account.support.UrlAndDateUtils
import app.ui.theme.ViewColorizer

class TimeSlotDayAdapter(
    private val colorViews: ViewColorizer,
    private val handleClick: (TimeSlotDay) -> Unit
): BaseListAdapter<TimeSlotDay, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = TimeSlotViewHolder(parent)
        // Colors are applied once per created holder, not on every bind.
        colorViews.applyTextViewColors(viewHolder.label)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TimeSlotViewHolder
        val day = getItem(position)

        // Data-class equality, so any entry whose Calendar equals TODAY's is treated as today.
        val isToday = day == TimeSlotDay.TODAY
        viewHolder.label.text = when {
            isToday -> viewHolder.itemView.resources.getString(R.string.week_today)
            else -> UrlAndDateUtils.formatDayLabel(day.day, viewHolder.itemView.resources, false)
        }
        viewHolder.itemView.setOnClickListener { handleClick(day) }
    }

    /**
     * Ids come from the Calendar hash, so equal Calendars share an id.
     */
    override fun getItemId(position: Int): Long = getItem(position).day.hashCode().toLong()
}
