/*
 * Function object for the fragment's update streams, where id picks the handler. Id 0 fills both
 * adapters from a slot list, ids 1 and 2 smooth-scroll to a day or a slot, id 3 jumps both lists
 * to a selected slot, and any other id toggles the button. The casts are unchecked, so each id
 * must be paired with a stream of the matching type.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import app.basket2.TimeSlot
import app.disposal.Optional
import java.util.Calendar

class TimeSlotUpdateHandler(
    private val viewCtrl: TimeSlotPickerFragment,
    private val id: Int
): Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (id) {
            0 -> handleUpdateAdapters(input as List<TimeSlot>)
            1 -> handleScrollToDay(input as TimeSlotDay)
            2 -> handleScrollToSlot(input as TimeSlot)
            3 -> handleSelectedSlot((input as Optional<TimeSlot>).value)
            else -> handleButtonEnabled(input as Boolean)
        }
    }

    private fun handleUpdateAdapters(timeSlots: List<TimeSlot>) {
        // Only presence matters; duplicates of TimeSlot.first still add a single TODAY entry.
        val hasAnyTime = timeSlots.firstOrNull { it == TimeSlot.Companion.first } != null
        val realSlots = timeSlots.filterNot { it == TimeSlot.Companion.first }

        // start list
        // 1. get first time slot of each day
        // 2. create selectable day for each day
        // 3. if "anytime today" slot, add selectable anytime today
        val selectableStarts = mutableListOf<TimeSlotDay>()
        if (hasAnyTime) selectableStarts.add(TimeSlotDay.Companion.TODAY)


        // groupBy keeps the order in which keys first appear, so days follow the input order.
        // Example: Mon 9:00, Mon 10:00, Tue 9:00 gives Mon 9:00 and Tue 9:00.
        val datedSlots = realSlots
            .groupBy { it.start[Calendar.DAY_OF_YEAR] }
            .entries
            .mapNotNull { it.value.getOrNull(0) }
        selectableStarts.addAll(datedSlots.map { TimeSlotDay(it.start) })

        viewCtrl.startAdapter.submitList(selectableStarts, ScrollRunnable(viewCtrl, 0))

        // end list
        viewCtrl.endAdapter.submitList(timeSlots, ScrollRunnable(viewCtrl, 1))
    }

    private fun handleScrollToDay(day: TimeSlotDay) {
        val startPos = viewCtrl.startAdapter.differ.currentList.indexOfFirst { it == day }
        // A day not in the current list is ignored instead of scrolling to -1.
        if (startPos != -1) {
            viewCtrl.binding.startList.smoothScrollToPosition(startPos)
        }
    }

    private fun handleScrollToSlot(slot: TimeSlot) {
        val endPos = viewCtrl.endAdapter.differ.currentList.indexOfFirst { it == slot }
        if (endPos != -1) {
            viewCtrl.binding.endList.smoothScrollToPosition(endPos)
        }
    }

    private fun handleSelectedSlot(selectedSlot: TimeSlot?) {
        // An empty Optional leaves both lists where they are.
        if (selectedSlot == null) return

        viewCtrl.binding.startList.removeOnScrollListener(viewCtrl.startScrollListener)
        viewCtrl.binding.endList.removeOnScrollListener(viewCtrl.endScrollListener)

        // scroll end list when the new list has been set
        if (viewCtrl.binding.endList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // Posting defers the jump until the list has processed its pending work.
            viewCtrl.binding.endList.post(ScrollToItemTask(0, selectedSlot, viewCtrl))
        }

        // scroll start to the fixed position when the list has been updated
        if (viewCtrl.binding.startList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            viewCtrl.binding.startList.post(ScrollToItemTask(1, selectedSlot, viewCtrl))
        }

        viewCtrl.binding.startList.addOnScrollListener(viewCtrl.startScrollListener)
        viewCtrl.binding.endList.addOnScrollListener(viewCtrl.endScrollListener)
    }

    private fun handleButtonEnabled(enabled: Boolean) {
        viewCtrl.binding.button.isEnabled = enabled
    }
}
