package app.checkout2

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4

/**
 * The checkout presenter's payment-result and checkout-limit lambdas as RxJava callbacks: `kind`
 * names the call site and [target] is the lambda it forwards to. 22 maps the amount to "above the
 * maximum", 23 turns that flag into a Completable, 24 pairs the order with the tip amount, 25
 * combines the payment-result snapshot, 26 and 27 are its success and error consumers.
 */
@Suppress("UNCHECKED_CAST")
class MenuStateCombiner(@JvmField val kind: Int, @JvmField val target: Any) : Consumer<Any>, Function<Any, Any>,
    BiFunction<Any, Any, Any>, Function4<Any, Any, Any, Any, Any> {

    override fun accept(value: Any) {
        (target as (Any?) -> Any?).invoke(value)
    }

    override fun apply(value: Any): Any = (target as (Any?) -> Any?).invoke(value)!!

    override fun apply(first: Any, second: Any): Any = (target as (Any?, Any?) -> Any?).invoke(first, second)!!

    override fun apply(first: Any, second: Any, third: Any, fourth: Any): Any =
        (target as (Any?, Any?, Any?, Any?) -> Any?).invoke(first, second, third, fourth)!!
}
