package app.checkout3

import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject

/**
 * The end of a request counted by [LoadingStateSetter]. Kind 1, run when the request finishes
 * (success, error or dispose): one request fewer in flight.
 */
class FinallyAction(private val progress: BehaviorSubject<Int>, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            else -> progress.onNext((progress.value ?: 0) - 1)
        }
    }
}
