package app.credentials

import app.logging.ErrorLogger
import io.reactivex.exceptions.UndeliverableException
import java.io.InterruptedIOException

/**
 * RxJava's global error handler (the app's role of the R8-merged MultiFunction's kind 2). An
 * UndeliverableException only wraps the real error, so its cause is logged and the wrapper
 * dropped (with no cause, nothing is logged); an interrupted I/O call is ignored; any other error
 * goes to the thread's default uncaught-exception handler.
 */
class UndeliverableErrorHandler : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val throwable = o as Throwable
        if (throwable is UndeliverableException) {
            val cause = throwable.cause
            if (cause != null) {
                ErrorLogger.log(cause, null)
            }
        } else if (throwable !is InterruptedIOException) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
        return Unit
    }
}
