package app.credentials

import app.logging.ErrorLogger

/**
 * Tagged error logging as the onboarding callbacks write it (`tree.tag(name)` then
 * `tree.error(error, message)`): the message is reported through [ErrorLogger] with the tag in
 * front of it.
 */
class TaggedLog {
    private var tag: String? = null

    fun tag(tag: String): TaggedLog {
        this.tag = tag
        return this
    }

    fun error(error: Throwable?, message: String) {
        ErrorLogger.log(error, tag?.let { "$it: $message" } ?: message)
    }
}

/** A tagged log for one report, under the name the onboarding callbacks read it by. */
val ErrorLogger.tree: TaggedLog
    get() = TaggedLog()
