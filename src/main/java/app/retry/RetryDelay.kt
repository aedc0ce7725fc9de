package app.retry

import com.dorvono.peppersdk.utils.OperationUtils.OperationError
import com.elnono.base.data.errors.NoInternetException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.Subject
import org.reactivestreams.Publisher

/**
 * Decides, for one error of a request that ErrorMapper translated, when the request runs again
 * (kind 1, used through [RetryMapper] kind 4 in the request's retryWhen step).
 *
 * An error that offers a retry (a NoInternetException of a booking request, a flagged
 * OperationError) carries two (action, subject) pairs: the user's "try again" emits on the first
 * subject (RetryAction), "cancel" fails the second with a RetryCanceledException. The request
 * waits for whichever comes first: an emission runs it again, a failure ends it with that error.
 * Each prompt runs the request at most once. Any other error ends the request as it is.
 */
class RetryDelay(val kind: Int) : (Throwable) -> Publisher<Any> {

    override fun invoke(error: Throwable): Publisher<Any> = when (kind) {
        1 -> {
            val retry = retrySubjects(error)
            if (retry == null) {
                Flowable.error(error)
            } else {
                val (retrySubject, finalSubject) = retry
                Flowable.merge(
                    retrySubject.toFlowable(BackpressureStrategy.LATEST),
                    finalSubject.toFlowable(BackpressureStrategy.LATEST)
                ).take(1)
            }
        }
        else -> throw IllegalStateException("RetryDelay kind $kind is not a retry decision")
    }

    /** The retry and final subjects of an error that offers a retry; null for any other error. */
    @Suppress("UNCHECKED_CAST")
    private fun retrySubjects(error: Throwable): Pair<Subject<Any>, Subject<Any>>? {
        val retrySubject: Any?
        val finalSubject: Any?
        when (error) {
            is NoInternetException -> {
                retrySubject = error.primary?.second
                finalSubject = error.secondary?.second
            }
            is OperationError -> {
                retrySubject = error.primary?.second
                finalSubject = error.secondary?.second
            }
            else -> return null
        }
        if (retrySubject !is Subject<*> || finalSubject !is Subject<*>) return null
        return Pair(retrySubject as Subject<Any>, finalSubject as Subject<Any>)
    }
}
