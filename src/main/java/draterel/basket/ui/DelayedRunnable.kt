package draterel.basket.ui

import fenrotec.MapperFunction
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * The send-to-table basket presenter's Rx steps (R8 group): [kind] picks the branch, [target] is
 * what it runs on.
 *   1 - filter: [target] (a MapperFunction) tests the value.
 *   2 - action: the basket stayed empty after the screen stopped; the presenter ([target]) shows
 *       the no-items dialog on its screen (MapperFunction 12), which leaves the basket.
 *   3 - error consumer: [target] (a MapperFunction) gets the error.
 *   4, 5 - map: [target] (a MapperFunction) maps the value.
 */
class DelayedRunnable(@JvmField val kind: Int, @JvmField val target: Any?) :
    Predicate<Any?>, Action, Consumer<Any?>, Function<Any?, Any> {

    override fun test(value: Any?): Boolean = when (kind) {
        1 -> (target as MapperFunction).invoke(value) as Boolean
        else -> throw IllegalArgumentException("DelayedRunnable kind $kind is not a filter")
    }

    override fun run() {
        when (kind) {
            2 -> (target as SimpleBasketPresenter).runWhenReady { view: Any? -> MapperFunction(12).invoke(view) }
            else -> throw IllegalArgumentException("DelayedRunnable kind $kind is not an action")
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            3 -> (target as MapperFunction).invoke(value)
            else -> throw IllegalArgumentException("DelayedRunnable kind $kind is not a consumer")
        }
    }

    override fun apply(value: Any?): Any = when (kind) {
        4, 5 -> (target as MapperFunction).invoke(value)
        else -> throw IllegalArgumentException("DelayedRunnable kind $kind is not a mapping")
    }
}
