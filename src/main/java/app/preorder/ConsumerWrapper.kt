package app.preorder

import io.reactivex.functions.Consumer

/**
 * The ordering journey's callbacks as RxJava consumers: `kind` names the use (a basket refresh's
 * success or error, a recommendation load's result, a menu load's outcome) and [target] is the
 * callback it forwards the value or error to.
 */
class ConsumerWrapper(@JvmField val target: kotlin.Function<*>, @JvmField val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }
}
