package app.logging

import io.reactivex.functions.Consumer

/**
 * The error consumers that end a stream by logging its failure; [kind] picks the message.
 */
class ErrorLoggers(@JvmField val kind: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            // The venue list's filter groups could not be loaded; the list goes on without them.
            17 -> ErrorLogger.log(error, "Failed to load filters")
            else -> throw IllegalArgumentException("Unknown ErrorLoggers kind $kind", error)
        }
    }
}
