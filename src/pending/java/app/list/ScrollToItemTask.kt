/*
 * Posted task that jumps one list to the selected slot without animation. Task 0 moves the end
 * list to the slot's index. Any other task moves the start list: to the TODAY entry when the slot
 * equals TimeSlot.first, otherwise to the first non-TODAY day on the slot's date.
 */
package app.list

import app.basket2.TimeSlot
import java.util.Calendar

class ScrollToItemTask(
    private val task: Int,
    private val selectedSlot: TimeSlot,
    private val viewCtrl: TimeSlotPickerFragment
): Runnable {
    override fun run() {
        when (task) {
            0 -> {
                val endPos = viewCtrl.endAdapter.differ.currentList.indexOfFirst { it == selectedSlot }
                viewCtrl.binding.endList.scrollToPosition(endPos)
            }

            else -> {
                when (selectedSlot) {
                    TimeSlot.Companion.first -> {
                        val startPos = viewCtrl.startAdapter.differ.currentList.indexOfFirst { it == TimeSlotDay.TODAY }
                        viewCtrl.binding.startList.scrollToPosition(startPos)
                    }
                    else -> {
                        val startPos = viewCtrl.startAdapter.differ.currentList.indexOfFirst {
                            // Matches on day of year plus year rather than full Calendar equality,
                            // so a slot starting at any hour finds its day.
                            it != TimeSlotDay.TODAY && it.day[Calendar.DAY_OF_YEAR] == selectedSlot.start[Calendar.DAY_OF_YEAR] && it.day[Calendar.YEAR] == selectedSlot.start[Calendar.YEAR]
                        }
                        viewCtrl.binding.startList.scrollToPosition(startPos)
                    }
                }
            }
        }
    }
}
