package app.list

import app.basket2.TimeSlot
import java.util.Calendar

/**
 * The time-slot picker's day list for [slots]: "today" ([TimeSlotDay.TODAY]) first when the
 * pre-order window slot ([TimeSlot.first]) is offered, then one entry per day, dated by that day's
 * first slot (slots at 9:00 and 9:30 on one day give one entry dated 9:00).
 */
fun timeSlotDaysOf(slots: List<TimeSlot>): List<TimeSlotDay> {
    val days = ArrayList<TimeSlotDay>()
    if (slots.any { it == TimeSlot.first }) days.add(TimeSlotDay.TODAY)
    slots.filterNot { it == TimeSlot.first }
        .groupBy { it.start.get(Calendar.YEAR) * 1000 + it.start.get(Calendar.DAY_OF_YEAR) }
        .values
        .mapTo(days) { TimeSlotDay(it.first().start) }
    return days
}
