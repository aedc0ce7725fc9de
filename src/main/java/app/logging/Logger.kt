package app.logging

import timber.log.Timber

/**
 * The app's debug log, written through Timber: every planted tree (CrashlyticsTree among them)
 * receives each line. A caller may name a tag first with `tree.tag(...)`; Timber uses it for the
 * next line only.
 */
object Logger {
    @JvmField val tree = Tree()

    class Tree {
        fun tag(tag: String) {
            Timber.tag(tag)
        }

        fun debug(message: String) = Timber.d(message)

        fun debug(error: Throwable?, message: String) = Timber.d(error, message)

        fun log(message: String) = Timber.d(message)
    }

    /** An error the caller handled, logged with its message at error level. */
    @JvmStatic
    fun error(error: Throwable?, message: String) = Timber.e(error, message)
}
