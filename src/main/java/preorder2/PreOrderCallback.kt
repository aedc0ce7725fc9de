package preorder2

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3

/**
 * The menu and sign-up screens' lambdas as RxJava callbacks. `kind` names the use and `target` is
 * the lambda it forwards to; a target that does not fit its kind throws ClassCastException on
 * first use.
 */
@Suppress("UNCHECKED_CAST")
class PreOrderCallback(@JvmField val kind: Int, @JvmField val target: Any) : Function<Any, Any>, Consumer<Any>,
    Function3<Any, Any, Any, Any> {

    override fun apply(value: Any): Any {
        return when (kind) {
            // The menu's filter availability (21: any filters) and active filter count (22).
            else -> (target as (Any?) -> Any?).invoke(value)!!
        }
    }

    override fun accept(value: Any) {
        when (kind) {
            // The sign-up results: success (10) and errors (11, 15).
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    override fun apply(first: Any, second: Any, third: Any): Any {
        return when (kind) {
            // The menu's filter button state (23) and placeholder state (24).
            else -> (target as (Any?, Any?, Any?) -> Any?).invoke(first, second, third)!!
        }
    }
}
