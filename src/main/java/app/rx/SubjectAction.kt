package app.rx

import io.reactivex.functions.Action
import io.reactivex.subjects.Subject

/**
 * An Rx action (doFinally) on a progress flag: [kind] 0 clears it once the work ends, 1 sets it.
 */
class SubjectAction(@JvmField val subject: Subject<Boolean>, @JvmField val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0 -> subject.onNext(false)
            1 -> subject.onNext(true)
            else -> throw IllegalStateException("SubjectAction kind $kind has no use")
        }
    }
}
