package app.billview

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function4

/**
 * Adapts the bill view's Kotlin functions to RxJava: a one-value [function] maps a stream
 * (ObservableMap), a two-value one combines two streams and a four-value one combines four. [kind]
 * names the call site (14: state with mode; 15: the four card streams; 16 and up: maps), as R8
 * numbered them; the arity of the call decides how [function] is invoked.
 */
class KindedFunction(
    @JvmField val kind: Int,
    @JvmField val function: kotlin.Function<*>,
) : Function<Any, Any>, BiFunction<Any, Any, Any>, Function4<Any, Any, Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (function as (Any?) -> Any?)(t) as Any

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any = (function as (Any?, Any?) -> Any?)(t1, t2) as Any

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any =
        (function as (Any?, Any?, Any?, Any?) -> Any?)(t1, t2, t3, t4) as Any
}
