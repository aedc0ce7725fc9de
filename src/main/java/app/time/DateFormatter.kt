package app.time

import account.support.UrlAndDateUtils
import java.util.Date

/**
 * Dates as the app shows them (UrlAndDateUtils.formatDate): short ("5 Mar", the year only when it
 * is not this year) when [chipMode] is set, the locale's long date otherwise.
 */
object DateFormatter {

    @JvmStatic
    fun format(date: Date, chipMode: Boolean): String = UrlAndDateUtils.formatDate(date, chipMode)
}
