/*
 * Gates messages, built lazily by lambdas, by a flag mask and a minimum level. It then sends them
 * either to registered observers or to Android logcat. A message lambda runs only when validateLog
 * returns LOG, so a filtered message costs no string building. While any observer is still alive,
 * logcat output is skipped.
 */
package app.logging

import android.util.Log
import java.lang.ref.WeakReference

object Logger2 {
    /**
     * A call passes only if every bit of its flags is set in this mask; flags of 0 always pass.
     */
    private var enabledFlags: Long = 134217728L
    /**
     * Held weakly so this object does not keep observers alive; cleared references are simply
     * skipped.
     */
    private val observers = mutableListOf<WeakReference<LoggingStateObserver>>()
    private val pendingLogs: MutableList<LogEntry> = mutableListOf()
    private val minLevel = Log.VERBOSE
    /**
     * Resolved on first use, so Logger.getLogTag() runs only when something is written to logcat.
     */
    private val logTag by lazy { Logger.getLogTag() }

    fun verboseForced(flags: Long, customTag: String? = null, log: (() -> String)) =
        log(flags, true, Log.VERBOSE, customTag, log)

    fun debugForced(flags: Long, customTag: String? = null, log: (() -> String)) =
        log(flags, true, Log.DEBUG, customTag, log)

    fun verbose(flags: Long, customTag: String? = null, log: (() -> String)) =
        log(flags, false, Log.VERBOSE, customTag, log)

    fun debug(flags: Long, customTag: String? = null, log: (() -> String)) =
        log(flags, false, Log.DEBUG, customTag, log)

    fun info(flags: Long, customTag: String? = null, log: (() -> String)) =
        log(flags, false, Log.INFO, customTag, log)

    fun warn(flags: Long, customTag: String? = null, log: (() -> String)) =
        log(flags, false, Log.WARN, customTag, log)

    /**
     * For BUFFER or DROP the message stays null, and doLog returns without output.
     */
    fun log(flags: Long, forced: Boolean, level: Int, customTag: String?, log: (() -> String)) {
        val message = when (validateLog(flags, level, forced)) {
            LogValidationResult.LOG -> log()
            LogValidationResult.BUFFER, LogValidationResult.DROP -> null
        }
        doLog(message, customTag, level)
    }

    private fun validateLog(flags: Long, level: Int, forced: Boolean) = when {
        // Example: flags 0b110 with enabledFlags 0b010 gives 0b010, which differs from 0b110, so
        // the message is dropped.
        level < minLevel || enabledFlags and flags != flags -> LogValidationResult.DROP
        forced -> LogValidationResult.LOG
        else -> LogValidationResult.LOG
    }

    private fun doLog(log: String?, tag: String?, level: Int) {
        log ?: return // Don't log if the log is null - the message was filtered out
        // If at least one observer is alive, every live observer receives the message and logcat
        // is not used.
        if (observers.any { it.get() != null }) {
            observers.forEach { observer ->
                observer.get()?.onLog(log, level)
            }
            return
        }

        val finalTag = getTag(tag)
        if (log.length < 4000) {
            if (level == Log.ASSERT) Log.e(finalTag, log) else Log.println(level, finalTag, log)
        } else {
            // Long messages are printed line by line, each line split into chunks of at most 4000 chars
            var rowStart = 0
            val length = log.length
            while (rowStart < length) {
                // Each newline-separated row is chunked on its own; a 9000-char row becomes chunks
                // covering 0–4000, 4000–8000 and 8000–9000.
                var rowEnd = log.indexOf('\n', rowStart)
                if (rowEnd == -1) {
                    rowEnd = length
                }
                do {
                    val end = Math.min(rowEnd, rowStart + 4000)
                    val text = log.substring(rowStart, end)
                    if (level == Log.ASSERT) Log.e(finalTag, text) else Log.println(level, finalTag, text)
                    rowStart = end
                } while (rowStart < rowEnd)
                // Steps past the newline so the next row starts after it.
                rowStart++
            }
        }
    }

    /**
     * A custom tag is appended to the shared prefix rather than replacing the tag.
     */
    private fun getTag(customTag: String?) =
        if (customTag == null) logTag.tag else logTag.prefix + customTag

    private enum class LogValidationResult {
        LOG,
        BUFFER,
        DROP
    }

}
