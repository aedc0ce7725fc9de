package app.checkout3

import io.reactivex.subjects.PublishSubject

/**
 * The "try again" action of a retryable error that ErrorMapper.translateError builds: invoked when
 * the user accepts the retry prompt (RetryConfig's retry trigger), it emits on the error's retry
 * [subject], which the request's retryWhen step is waiting on, so the request runs again. Kind 0
 * is a booking request that failed for want of a connection, kind 1 a flagged operation error;
 * both retry the same way.
 */
class RetryAction(val subject: Lazy<PublishSubject<Any>>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> subject.value.onNext(Unit)
            else -> throw IllegalArgumentException("Unknown RetryAction kind $kind")
        }
    }
}
