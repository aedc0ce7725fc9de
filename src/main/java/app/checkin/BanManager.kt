/*
 * Reads a ban lift time, stored in milliseconds in the private security preferences, and turns it
 * into a lift date or a localized remaining-time message; clearBan removes that time together with
 * the fail count. getBanMessage builds on getBanLiftDate, so the two agree on whether a ban is in
 * force.
 */
package app.checkin

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.dorvono.peppersdk.model.error.RestError
import java.util.Date
import app.analytics.ResourceManager
import app.text.NamedValue

class BanManager(context: Context, val resourceManager: ResourceManager) {

    val prefs: SharedPreferences =
        context.getSharedPreferences(SECURITY_PREFS_NAME, Context.MODE_PRIVATE)

    fun getBanLiftDate(): Date? {
        val liftTimestamp: Long = if (prefs.contains(BAN_LIFT_TIMESTAMP)) {
            // The default is never read because contains was checked first, so a stored timestamp
            // is used as it is.
            prefs.getLong(BAN_LIFT_TIMESTAMP, System.currentTimeMillis() - 1)
        } else {
            return null
        }

        val date = Date(liftTimestamp)
        // A lift time at or before now gives null, so an expired ban reads as no ban even though
        // its key stays until clearBan.
        return if (date.after(Date())) {
            date
        } else {
            null
        }
    }

    fun getBanMessage(): String? {
        val liftDate = getBanLiftDate()
        return if (liftDate != null) {
            // Splits the remaining milliseconds into whole minutes and leftover seconds, both
            // truncated: 125500 ms left gives 2 minutes and 5 seconds.
            val banDuration = liftDate.time - System.currentTimeMillis()
            val minutesLeft = (banDuration / (1000 * 60)).toInt()
            val secondsLeft = ((banDuration % (1000 * 60)) / 1000).toInt()

            val minutes = resourceManager.getQuantityString(R.plurals.minutes, minutesLeft)
            val seconds = resourceManager.getQuantityString(R.plurals.seconds, secondsLeft)

            // Under a minute only the seconds show, so a zero minute count is never printed.
            val duration = if(minutesLeft > 0) {
                "$minutesLeft $minutes $secondsLeft $seconds"
            } else {
                "$secondsLeft $seconds"
            }

            resourceManager.getString(R.string.login_ban, NamedValue("time", duration))

        } else {
            null
        }
    }

    /** The security preferences, under the name the login steps read them by. */
    val storage: SharedPreferences
        get() = prefs

    /** [getBanLiftDate] as the property the login steps read. */
    @get:JvmName("banLiftDateValue")
    val banLiftDate: Date?
        get() = getBanLiftDate()

    /** [getBanMessage] as the property the login steps read. */
    @get:JvmName("banMessageValue")
    val banMessage: String?
        get() = getBanMessage()

    /** [Companion.isBanError], called on the manager. */
    fun isBanError(e: Throwable): Boolean = Companion.isBanError(e)

    @Synchronized
    fun clearBan() {
        prefs.edit {
            remove(FAIL_COUNT)
            remove(BAN_LIFT_TIMESTAMP)
        }
    }

    companion object {

        private const val SECURITY_PREFS_NAME = "security"

        private const val BAN_LIFT_TIMESTAMP = "ban_lift_timestamp"

        private const val FAIL_COUNT = "fail_count"

        fun isBanError(e: Throwable): Boolean {
            // A ban error is a RestError with status 401 or 422 whose message is present and is
            // not "pending" in any letter case.
            return (e is RestError && e.statusCode in arrayOf(401, 422) && e.message != null && !e.message!!.equals("pending", true))
        }
    }
}
