package com.dorvono.peppersdk.model.locations

import android.util.Pair
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dateutils.withTime
import java.io.Serializable
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Represents the opening hours for a location.
 *
 * @property sunday Opening hours for Sunday.
 * @property saturday Opening hours for Saturday.
 * @property friday Opening hours for Friday.
 * @property thursday Opening hours for Thursday.
 * @property wednesday Opening hours for Wednesday.
 * @property tuesday Opening hours for Tuesday.
 * @property monday Opening hours for Monday.
 */
@JsonClass(generateAdapter = true)
class OpeningHours(
    @Json(name=("sunday"))
    val sunday: String?,
    @Json(name=("saturday"))
    val saturday: String?,
    @Json(name=("friday"))
    val friday: String?,
    @Json(name=("thursday"))
    val thursday: String?,
    @Json(name=("wednesday"))
    val wednesday: String?,
    @Json(name=("tuesday"))
    val tuesday: String?,
    @Json(name=("monday"))
    val monday: String? ) : Serializable {


    /**
 * Checks if a location is open at a given time.
 * Returns true when the opening hours can't be parsed.
 */
fun isOpenAt(time: Calendar, dayOfTime: Calendar): Boolean {
    // Parse failures other than a closed day fall through to the final return, so unreadable hours
    // count as open.
    try {
        val hours = getOpeningRange(dayOfTime)
        // A null range counts as open. The start is inclusive and the end exclusive, so 17:00 in
        // "9:00 - 17:00" is closed.
        return hours == null || (time == hours.first || time.after(hours.first)) && time.before(hours.second)
    } catch (ex: Exception) {
        // This message is how getOpeningRange reports a day marked closed.
        if ("Location Closed" == ex.message) {
            return false
        }
    }

    return true
}

    /**
 * Checks a string for opening hours.
 */
fun getOpeningRange(day: Calendar): Pair<Calendar, Calendar>? {
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
    val hours = getHoursForDay(day.get(Calendar.DAY_OF_WEEK))
    if (hours != null) {
        val m = timeRangePattern.matcher(hours)
        if (m.find())
            return try {
                val from = day.withTime(m.group(1)!!, m.group(2))
                val to = day.withTime(m.group(3)!!, m.group(4))
                // A range ending before it starts crosses midnight; "18:00 - 02:00" ends at 02:00
                // on the following day.
                if (to.before(from)) to.add(Calendar.DAY_OF_YEAR, 1)
                Pair.create(from, to)
            } catch (ex: RuntimeException) {
                // Any runtime failure while building the range yields null, which isOpenAt treats
                // as open.
                null
            }
        else if (hours.startsWith("closed", ignoreCase = true))
            // Only reached when no time range matched and the text starts with "closed", case
            // ignored; other text gives null.
            throw IllegalArgumentException("Location Closed")
    }
    return null
}

    /**
 * Gets the hours for a specific day(s) of the week.
 */
fun getHoursForDay(dayOfWeek: Int): String? {
    return when (dayOfWeek) {
        Calendar.SUNDAY -> sunday
        Calendar.MONDAY -> monday
        Calendar.TUESDAY -> tuesday
        Calendar.WEDNESDAY -> wednesday
        Calendar.THURSDAY -> thursday
        Calendar.FRIDAY -> friday
        Calendar.SATURDAY -> saturday
        else -> throw IllegalArgumentException("Day of week invalid: $dayOfWeek")
    }
}

    /**
 * Checks if a location is open now.
 */
fun isOpenNow(): Boolean {
    val now = Calendar.getInstance()
    return if (isOpenAt(now, now)) {
        // Yesterday's range is checked too, so a range that crossed midnight still counts in the
        // early hours.
        true
    } else {
        val yesterday = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        val yesterdayRange = try { getOpeningRange(yesterday) } catch (ex: Exception) { null }
        yesterdayRange != null && isOpenAt(now, yesterday)
    }
}

    /**
     * Whether the location is open now (the ordering checks ask it this way); see [isOpenNow].
     */
    fun isOpen(): Boolean = isOpenNow()

    companion object {

        /**
         * Groups 1 and 3 are the start and end times, and groups 2 and 4 the optional am/pm
         * suffixes. find() also matches inside longer text.
         */
        val timeRangePattern = Pattern.compile("([0-9]{1,2}:[0-9]{2})([ap]m)? - ([0-9]{1,2}:[0-9]{2})([ap]m)?")
    }
}
