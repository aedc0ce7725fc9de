package app.checkout2

import io.reactivex.ObservableSource
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

/**
 * The checkout presenter's lambdas as RxJava callbacks. `kind` names the use and `target` is the
 * lambda (or, for kind 1, the presenter) it forwards to; a target that does not fit its kind
 * throws ClassCastException on first use.
 */
@Suppress("UNCHECKED_CAST")
class RxCallbackAdapter(@JvmField val kind: Int, @JvmField val target: Any) : Action, Consumer<Any>,
    Predicate<Any>, Function<Any, ObservableSource<Any>>, BiFunction<Any, Any, Any>, BiPredicate<Any, Any>,
    Function3<Any, Any, Any, Any> {

    override fun run() {
        when (kind) {
            // The card was removed (refreshState): the selected payment method is cleared.
            else -> (target as CheckoutPresenter).setPaymentMethod(null)
        }
    }

    override fun accept(value: Any) {
        when (kind) {
            // Success and error callbacks of the presenter's subscriptions.
            3, 6, 8, 9, 10, 11, 12, 14, 15, 17, 19, 20, 22, 23, 24, 26 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    override fun test(value: Any): Boolean {
        return when (kind) {
            // The payment-methods filter of the Google Pay readiness check.
            else -> (target as (Any?) -> Any?).invoke(value) as Boolean
        }
    }

    override fun apply(value: Any): ObservableSource<Any> {
        return when (kind) {
            // The tip saving step of flatMap.
            else -> (target as (Any?) -> Any?).invoke(value) as ObservableSource<Any>
        }
    }

    override fun apply(first: Any, second: Any): Any {
        return when (kind) {
            // The combiners of combineLatest: 7, 13, 21, 27 and 28.
            else -> (target as (Any?, Any?) -> Any?).invoke(first, second)!!
        }
    }

    override fun test(first: Any, second: Any): Boolean {
        return when (kind) {
            // The comparers of distinctUntilChanged: 5 and 29.
            else -> (target as (Any?, Any?) -> Any?).invoke(first, second) as Boolean
        }
    }

    override fun apply(first: Any, second: Any, third: Any): Any {
        return when (kind) {
            // The three-source combiners: 18 and 25.
            else -> (target as (Any?, Any?, Any?) -> Any?).invoke(first, second, third)!!
        }
    }
}
