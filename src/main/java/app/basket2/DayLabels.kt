@file:JvmName("DayLabels")

package app.basket2

import account.support.UrlAndDateUtils
import android.content.res.Resources
import java.util.Calendar

/**
 * The day's label as the shared date formatter writes it in full: "Today", the weekday name
 * within the coming week, otherwise the date (with the year in another year). The date follows
 * the locale's own pattern, which decides whether a comma stands before the year, so
 * [includeCommaBeforeYear] leaves it as the locale has it.
 */
internal fun Calendar.formatDayLabel(resources: Resources, includeCommaBeforeYear: Boolean): String =
    UrlAndDateUtils.formatDayLabel(this, resources, false)
