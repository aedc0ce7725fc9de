package app.rx

import io.reactivex.subjects.Subject

/**
 * Puts a progress flag on [subject] whatever it is called with: [kind] 1 sets it (work started),
 * 0 clears it.
 */
class SubjectValueSetter(@JvmField val subject: Subject<Boolean>, @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(ignored: Any?) {
        when (kind) {
            0 -> subject.onNext(false)
            1 -> subject.onNext(true)
            else -> throw IllegalStateException("SubjectValueSetter kind $kind has no use")
        }
    }
}
