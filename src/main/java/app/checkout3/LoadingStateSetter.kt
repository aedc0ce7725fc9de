package app.checkout3

import io.reactivex.subjects.BehaviorSubject

/**
 * A screen's count of requests in flight (the bill screen shows its progress while it is above
 * zero). Kind 0, run when a request is subscribed: one more request is in flight.
 */
class LoadingStateSetter(private val progress: BehaviorSubject<Int>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            else -> progress.onNext((progress.value ?: 0) + 1)
        }
    }
}
