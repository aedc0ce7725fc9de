package app.logging2

import app.crashlytics.CrashlyticsHolder
import app.pepper.firebase.CrashlyticsTask
import app.crashlytics.core.LogMessageTask
import timber.log.Timber
import app.tasks2.ServiceFactory
import app.text.Strings

class CrashlyticsTree : Timber.Tree() {
    /**
     * The holder is resolved on the first log call, not when the tree is created.
     */
    val lazyCrashlytics = lazy(ServiceFactory(24))

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = lazyCrashlytics

        // Priorities below 3 send no log text, but a throwable at any priority other than 7 is
        // still recorded below.
        if (priority >= 3) {
            val missing = "N/A"
            // A blank message with a throwable logs only the throwable's message. A throwable with
            // no message shows as "N/A".
            if (!Strings.isBlank(message) && t != null) {
                val holder = crashlytics.value as CrashlyticsHolder
                val text = "[$tag]: $message; errorMessage: ${t.message ?: missing}"
                val controller = holder.controller
                // Milliseconds since the controller's start time, so entries are relative to that
                // start.
                val elapsed = System.currentTimeMillis() - controller.startTime
                controller.backgroundWorkers.common.submit(LogMessageTask(controller, elapsed, text, 0))
            } else if (t != null) {
                val holder = crashlytics.value as CrashlyticsHolder
                val text = "[$tag]: errorMessage: ${t.message ?: missing}"
                val controller = holder.controller
                val elapsed = System.currentTimeMillis() - controller.startTime
                controller.backgroundWorkers.common.submit(LogMessageTask(controller, elapsed, text, 0))
            } else {
                val holder = crashlytics.value as CrashlyticsHolder
                val text = "[$tag]: $message"
                val controller = holder.controller
                val elapsed = System.currentTimeMillis() - controller.startTime
                controller.backgroundWorkers.common.submit(LogMessageTask(controller, elapsed, text, 0))
            }
        }
        // Assert-level logs are not recorded as non-fatal exceptions.
        if (t != null && priority != 7) {
            // This is separate from the log text above, so a throwable at priority 3 or more
            // yields both a log entry and a non-fatal record.
            val holder = crashlytics.value as CrashlyticsHolder
            val controller = holder.controller
            controller.backgroundWorkers.common.submit(CrashlyticsTask(controller, t))
        }
    }
}
