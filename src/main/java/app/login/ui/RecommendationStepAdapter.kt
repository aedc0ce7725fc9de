package app.login.ui

import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * The RxJava callbacks of the pre-order menu's recommendation stream (the app's role of the
 * R8-merged CallbackAdapter, kinds 1 to 8): each forwards to the wrapped step, [type] only tells
 * the call sites apart. As a Function (1, 2, 6) it passes on the step's result, as a Consumer
 * (3, 7) it drops it, as a Predicate (4, 8) the step must answer a Boolean, and as a BiPredicate
 * (5) the wrapped two-argument step (a PairCombiner) must answer a Boolean.
 */
class RecommendationStepAdapter(val type: Int, val any: Any) :
    Function<Any, Any>,
    Consumer<Any?>,
    Predicate<Any>,
    BiPredicate<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (any as (Any?) -> Any?).invoke(t)!!

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        (any as (Any?) -> Any?).invoke(o)
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean = (any as (Any?) -> Any?).invoke(t) as Boolean

    @Suppress("UNCHECKED_CAST")
    override fun test(a: Any, b: Any): Boolean = (any as (Any?, Any?) -> Any?).invoke(a, b) as Boolean
}
