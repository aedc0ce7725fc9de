/*
 * Row holder for one time slot; label is the binding's caption view used by the adapter.
 */
package app.list

import android.view.ViewGroup
import app.databinding.RvItemTimeSlotBinding
import com.elnono.base.ui.custom_views.PepperTextView

class TimeSlotViewHolder(
    parent: ViewGroup
): BaseViewHolder<RvItemTimeSlotBinding>(
    parent, TimeSlotItemInflater
) {

    val label: PepperTextView get() = binding.caption
}
