package app.checkout.presenter

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to the RxJava consumer, mapper and predicate interfaces.
 * [kind] tells the call sites apart; every kind forwards to [target].
 */
class CallbackAdapter(
    @JvmField val target: (Any?) -> Any?,
    @JvmField val kind: Int
) : Consumer<Any?>, Function<Any, Any?>, Predicate<Any> {

    /**
     * The target's return value is discarded.
     */
    override fun accept(p0: Any?) {
        target.invoke(p0)
    }

    /**
     * The target must return a Boolean. Null or any other type throws.
     */
    override fun test(t: Any): Boolean = target.invoke(t) as Boolean
    override fun apply(t: Any): Any? = target.invoke(t)
}
