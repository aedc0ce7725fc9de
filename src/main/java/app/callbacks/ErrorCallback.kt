package app.callbacks

/**
 * Error lambdas of subscriptions whose failure needs no more than a trace, merged into one class;
 * [kind] selects which one runs.
 *
 * Kind 6 is the error side of the stamp-card dialog's burning-mode introduction (StampDialogHandler
 * kind 4), an Observable.interval that pulses the stamp hint every 1.5 s: a failure stops the
 * pulsing, and the error is only printed so it does not reach RxJava's global error handler.
 */
class ErrorCallback(private val kind: Int) : (Throwable) -> Unit {
    /** Kind 6 is the only one built, so every kind runs its body. */
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
