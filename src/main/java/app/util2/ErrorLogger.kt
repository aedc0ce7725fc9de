package app.util2

import android.util.Log

/**
 * The app's error logger (app.logging.ErrorLogger) under the name these callers import. Besides the
 * reports, callers that write log lines under a tag go through [instance] (also [tree]): set the
 * tag, then log.
 */
object ErrorLogger {

    @JvmStatic
    fun log(error: Throwable?, message: String?) = app.logging.ErrorLogger.log(error, message)

    @JvmStatic
    fun error(error: Throwable?, message: String?) = app.logging.ErrorLogger.log(error, message)

    @JvmStatic
    fun logError(error: Throwable?, message: String?) = app.logging.ErrorLogger.log(error, message)

    @JvmStatic
    val instance: TaggedLog
        get() = TaggedLog

    @JvmStatic
    val tree: TaggedLog
        get() = TaggedLog
}

/**
 * Log lines under a tag: [setTag] (or [tag]) names the tag of the next line only; without one the
 * error logger's own tag is used. Errors are reported as ErrorLogger.log reports them.
 */
object TaggedLog {

    @Volatile
    private var nextTag: String? = null

    fun setTag(tag: String) {
        nextTag = tag
    }

    fun tag(tag: String) = setTag(tag)

    /** A debug line with [message]. */
    fun log(message: String) {
        Log.d(takeTag(), message)
    }

    /** Reports [error] with [message] (see app.logging.ErrorLogger.log). */
    fun log(error: Throwable?, message: String?) {
        takeTag()
        app.logging.ErrorLogger.log(error, message)
    }

    fun error(error: Throwable?, message: String?) = log(error, message)

    private fun takeTag(): String {
        val tag = nextTag ?: app.logging.ErrorLogger.TAG
        nextTag = null
        return tag
    }
}
