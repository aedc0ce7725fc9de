package progress

import io.reactivex.subjects.Subject

/**
 * R8 lambda group of the home loyalty card's request steps: [kind] 10 marks the balance request
 * as loading when it is subscribed to, by pushing true into the card's progress subject
 * ([target]).
 */
class ProgressAction(@JvmField val kind: Int, @JvmField val target: Any) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        (target as Subject<Boolean>).onNext(true)
    }
}
