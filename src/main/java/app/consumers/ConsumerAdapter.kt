package app.consumers

import io.reactivex.functions.Consumer

/**
 * R8 lambda group adapting a Kotlin function ([function]) to RxJava's Consumer: whatever the
 * consumer receives (a success value, or the error of an error consumer) goes to the function and
 * its result is dropped. [kind] only tells the call sites apart (29: a nonce's success step, 21:
 * storing a paid order, 28: handing a joined order to the order manager, 19 and 20: the default
 * tip's result and error).
 */
class ConsumerAdapter(
    @JvmField val kind: Int,
    @JvmField val function: Function1<*, *>,
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (function as (Any?) -> Any?).invoke(value)
    }
}
