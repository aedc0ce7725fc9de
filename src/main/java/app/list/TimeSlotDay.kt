/*
 * Wraps a Calendar day; TODAY captures the calendar at companion initialisation.
 */
package app.list

import java.util.Calendar

data class TimeSlotDay(
    val day: Calendar
) {

    companion object {
        val TODAY = TimeSlotDay(Calendar.getInstance())
    }
}
