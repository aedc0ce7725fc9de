@file:JvmName("DateFormatting")

package dates

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The date in the user's locale (medium style, "5 Mar 2024"); with [isDateTime] the short time of
 * day follows ("5 Mar 2024, 14:30").
 */
fun Date.formatDate(isDateTime: Boolean): String =
    if (isDateTime) {
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(this)
    } else {
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(this)
    }
