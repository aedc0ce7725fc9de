package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Where the app reports errors it handles itself (a failed request, a screen step that could
 * not run): each is written to the log under [TAG] with the caller's message, and recorded as a
 * non-fatal in Crashlytics with the message as a log line. A null error logs the message alone.
 * Without a Firebase app (tests, builds without Firebase) only the log line is written.
 */
object ErrorLogger {
    const val TAG = "ErrorLogger"

    @JvmStatic
    fun log(error: Throwable?, message: String?) {
        Log.e(TAG, message ?: error?.message ?: "Error", error)
        val crashlytics = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            // getInstance throws when no default FirebaseApp was initialised
            null
        } ?: return
        if (message != null) crashlytics.log(message)
        if (error != null) crashlytics.recordException(error)
    }

    /** The same report under the name some callers use. */
    @JvmStatic
    fun error(error: Throwable?, message: String?) = log(error, message)

    /** The same report under the name some callers use. */
    @JvmStatic
    fun logError(error: Throwable?, message: String?) = log(error, message)
}
