/*
 * Wraps one Kotlin function object so it can be passed to RxJava as a Function, Function3,
 * Function4, Consumer or Predicate, with kind selecting which concrete type the target is cast to
 * before it is invoked. Several kinds share one cast and unlisted kinds fall back to a default, so
 * a mismatched kind and target fails with ClassCastException only when the adapter is called.
 */
package app.preorder

import app.basket2.DispatchingFunction
import app.dialogs.DialogHandler
import app.bill.journey.ActionFunction as OrderFlowFunction
import preorder.PreOrderRequestBuilder
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate

class FunctionAdapter(private val target: kotlin.Function<*>, private val kind: Int) : Function<Any, Any?>,
    Function4<Any, Any, Any, Any, Any?>, Consumer<Any?>, Function3<Any, Any, Any, Any?>,
    Predicate<Any> {

    /**
     * The target's return value is discarded.
     */
    override fun accept(t: Any?) {
        when (kind) {
            23 -> (target as ActionFunction)(t)
            14 -> (target as DialogHandler)(t)
            7 -> (target as OrderActionHandler)(t)
            21, 22 -> (target as (Any?) -> Any?)(t)
            17 -> (target as (Any?) -> Any?)(t)
            3, 6, 8, 9, 12, 13 -> (target as PreOrderAction)(t)
            else -> (target as (Any?) -> Any?)(t)
        }
        return
    }

    override fun apply(t: Any): Any? {
        return when (kind) {
            1, 19, 27 -> (target as ActionFunction)(t)
            11 -> (target as OrderFetcher)(t)
            0, 10, 4 -> (target as PreOrderAction)(t)
            18, 25 -> (target as (Any?) -> Any?)(t)
            28 -> (target as DispatchingFunction)(t)
            15 -> (target as kotlin.jvm.functions.Function1<Any, Any?>)(t)
            else -> (target as ActionFunction)(t)
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any? {
        // The four-argument form ignores kind and always expects a PreOrderFunction.
        return (target as PreOrderFunction).combine(t1, t2, t3, t4)
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any? {
        return when (kind) {
            5 -> (target as OrderFilterCombiner)(t1 as List<*>, t2 as List<*>, t3 as List<*>)
            else -> (target as PreOrderRequestBuilder)(t1, t2, t3)
        }
    }

    override fun test(t: Any): Boolean {
        // The target must return a Boolean; any other result makes the cast throw.
        return (target as ActionFunction)(t) as Boolean
    }
}
