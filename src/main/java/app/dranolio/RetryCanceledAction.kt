package app.dranolio

import com.elnono.base.data.errors.NoInternetException
import com.elnono.base.data.errors.RetryCanceledException
import io.reactivex.subjects.PublishSubject

/**
 * The final action of a failed booking that offered a retry (the role DeferredAction's kind 10
 * played for ErrorMapper): when the user gives up, the waiting stream fails with a
 * RetryCanceledException carrying the message, caused by the NoInternetException it came from.
 */
class RetryCanceledAction(
    private val message: String,
    private val subject: Lazy<*>,
) : () -> Unit {
    override fun invoke() {
        val cause = NoInternetException(message, null, null)
        (subject.value as PublishSubject<*>).onError(RetryCanceledException(message, cause))
    }
}
