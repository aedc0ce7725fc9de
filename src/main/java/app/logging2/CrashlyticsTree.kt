/*
 * A Timber tree that copies logs of priority 3 (Log.DEBUG) and above into Crashlytics as log
 * lines, and records any attached throwable as a non-fatal exception.
 */
package app.logging2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import app.tasks2.ServiceFactory
import app.text.Strings

class CrashlyticsTree : Timber.Tree() {
    val lazyCrashlytics = lazy(ServiceFactory<FirebaseCrashlytics>(24))

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = lazyCrashlytics

        // Example: tag "Pay", message "failed" and a throwable with no message log "[Pay]: failed;
        // errorMessage: N/A".
        if (priority >= 3) {
            val missing = "N/A"
            if (!Strings.isBlank(message) && t != null) {
                val text = "[$tag]: $message; errorMessage: ${t.message ?: missing}"
                crashlytics.value.log(text)
            } else if (t != null) {
                val text = "[$tag]: errorMessage: ${t.message ?: missing}"
                crashlytics.value.log(text)
            } else {
                val text = "[$tag]: $message"
                crashlytics.value.log(text)
            }
        }
        // Assert-level logs are not recorded as non-fatal exceptions.
        if (t != null && priority != 7) {
            crashlytics.value.recordException(t)
        }
    }
}
