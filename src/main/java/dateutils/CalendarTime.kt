package dateutils

import java.util.Calendar

/**
 * A copy of this day at the clock time [time] ("H:mm" or "HH:mm", as opening hours write it), to
 * the minute. With [amPm] ("am" or "pm") the hour is read on a 12-hour clock: 12am is midnight
 * and 12pm noon. A time that isn't a number throws NumberFormatException.
 */
fun Calendar.withTime(time: String, amPm: String?): Calendar {
    val (hourText, minuteText) = time.split(":", limit = 2)
    var hour = hourText.trim().toInt()
    when (amPm?.lowercase()) {
        "am" -> if (hour == 12) hour = 0
        "pm" -> if (hour < 12) hour += 12
    }
    val result = clone() as Calendar
    result.set(Calendar.HOUR_OF_DAY, hour)
    result.set(Calendar.MINUTE, minuteText.trim().toInt())
    result.set(Calendar.SECOND, 0)
    result.set(Calendar.MILLISECOND, 0)
    return result
}
