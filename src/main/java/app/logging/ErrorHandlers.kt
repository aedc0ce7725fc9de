package app.logging

import io.reactivex.functions.Consumer

/**
 * Error consumers of Rx subscriptions that have nothing to undo when they fail, merged into one
 * class; [kind] selects which one runs.
 *
 * Kind 22 is the error side of the stamp-card presenter's (AwardsViewModel) mode subscription and
 * of its "Physical_Stamp_Screen_Opened" logging: the error only goes to the log, like the
 * presenter's third subscription (FilterCallbacks 9), so a failing subscriber does not reach
 * RxJava's global error handler and crash the app.
 */
class ErrorHandlers(private val kind: Int) : Consumer<Throwable> {
    /** Kind 22 is the only one built, so every kind runs its body. */
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
