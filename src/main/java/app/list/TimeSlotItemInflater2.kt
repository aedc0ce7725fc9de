/*
 * Exposes the generated row binding's inflate function as a value that TimeSlotViewHolder passes
 * to its base class.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RvItemTimeSlotBinding

object TimeSlotItemInflater {
	val INFLATER: (LayoutInflater, ViewGroup, Boolean) -> RvItemTimeSlotBinding =
		RvItemTimeSlotBinding::inflate
}
