/*
 * Lets one Kotlin function stand in for an RxJava mapper, combiner or consumer: each method casts
 * target to its own arity and calls it, so the wrong arity throws ClassCastException on that call.
 */
package app.modules

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Exposes a wrapped Kotlin function as RxJava's Function, BiFunction and Consumer.
class DelegatingAdapter(val target: kotlin.Function<*>, val kind: Int): Function<Any, Any>, BiFunction<Any,Any, Any>, Consumer<Any?> {
    override fun apply(t: Any): Any {
       return (target as (Any) -> Any)(t)
    }

    override fun accept(t: Any?) {
        (target as (Any?) -> Any?)(t)
    }

    override fun apply(t1: Any, t2: Any): Any {
        return (target as (Any, Any) -> Any)(t1, t2)
    }

}
