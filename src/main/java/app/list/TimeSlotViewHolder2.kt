/*
 * Row holder that inflates the time slot row binding through TimeSlotItemInflater and exposes the
 * row's caption text view.
 */
package app.list

import android.view.ViewGroup
import app.databinding.RvItemTimeSlotBinding
import app.base.BaseViewHolder
import com.elnono.base.ui.custom_views.PepperTextView

class TimeSlotViewHolder(
	parent: ViewGroup,
): BaseViewHolder<RvItemTimeSlotBinding>(parent, TimeSlotItemInflater.INFLATER) {
	val captionText: PepperTextView = binding.caption

	/** The day list's name for [captionText]. */
	val label: PepperTextView get() = captionText
}
