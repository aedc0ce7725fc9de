/*
 * Binds TimeSlot items to rows and reports taps through clickListener. The TimeSlot.first row
 * shows a pre-order window text built from formatter and mode, and every other row shows its
 * formatted start–end range. Text colors come from selectionHandler once for each created row, not
 * on every bind.
 */
package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.ViewColorizer
import app.analytics.ConfigDataManager
import account.support.UrlAndDateUtils
import app.basket2.OrderHelper
import app.basket2.TimeSlot
import app.base.BaseListAdapter
import java.util.Date

class TimeSlotAdapter(
	private val selectionHandler: ViewColorizer,
	private val formatter: ConfigDataManager,
	private val mode: Int,
	private val clickListener: (TimeSlot) -> Unit,
): BaseListAdapter<TimeSlot, RecyclerView.ViewHolder>() {
	/**
	 * The slot's hashCode is used as its id, so slots that hash alike share an id.
	 */
	override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()
	
	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		val viewHolder = TimeSlotViewHolder(parent)
		// Colors are applied here rather than in onBindViewHolder, so each recycled row is styled
		// only once.
		selectionHandler.applyTextViewColors(viewHolder.captionText)
		return viewHolder
	}
	
	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder,
		position: Int
	) {
		val viewHolder = holder as TimeSlotViewHolder
		
		val slot = getItem(position)
		val isFirst = slot == TimeSlot.first
		val textView = viewHolder.captionText
		if (isFirst) {
			textView.text = OrderHelper.getPreOrderWindowText(viewHolder.itemView.resources, formatter, mode)
		} else {
			textView.text = UrlAndDateUtils.formatDateRange(
				Date(slot.start.timeInMillis),
				Date(slot.end.timeInMillis)
			)
		}
		
		// The listener is reassigned on every bind so that a recycled row always reports the slot
		// it currently shows.
		viewHolder.itemView.setOnClickListener { clickListener(slot) }
	}
}
