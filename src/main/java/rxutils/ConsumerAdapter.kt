package rxutils

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.Subject

/**
 * R8 lambda group of the home loyalty card's request steps. [kind] 10 is the doOnSubscribe step:
 * the subscription is handed to [target], a function (ProgressAction). [kind] 11 is the doFinally
 * step: [target] is the card's progress subject, which gets false, so the loading state ends on
 * success and error alike.
 */
class ConsumerAdapter(@JvmField val kind: Int, @JvmField val target: Any) : Consumer<Any?>, Action {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        (target as Subject<Boolean>).onNext(false)
    }
}
