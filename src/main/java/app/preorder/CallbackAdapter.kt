/*
 * Adapts a Kotlin function object to RxJava's BiFunction, Function and Consumer interfaces, with
 * kind deciding which delegate type the object is cast to and which type the result is cast to.
 * The two-argument apply always calls a CombineFunction. The one-argument apply and accept call
 * either a MainActivityActions or a UseCaseFunction, depending on kind, and any kind not listed
 * falls to UseCaseFunction.
 */
package app.preorder

import app.disposal.Optional
import app.home.MainActivityActions
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class CallbackAdapter(val delegate: kotlin.Function<*>, val kind: Int) : BiFunction<Any, Any, Any>,
    Function<Any, Any?>, Consumer<Any?> {
    override fun apply(p0: Any, p1: Any) = when(kind) {
        0 -> (delegate as CombineFunction)(p0, p1) as List<*>

        else -> (delegate as CombineFunction)(p0, p1) as Pair<*, *>
    }

    override fun apply(t: Any)= when(kind) {
        1 -> (delegate as UseCaseFunction)(t) as List<*>

        5 -> (delegate as MainActivityActions)(t) as String

        6 -> (delegate as UseCaseFunction)(t) as SingleSource<*>

        8 -> (delegate as MainActivityActions)(t) as Optional<*>

        17 -> (delegate as UseCaseFunction)(t) as CompletableSource

        20 -> (delegate as MainActivityActions)(t) as List<*>

        22 -> (delegate as UseCaseFunction)(t) as List<*>

        else -> (delegate as UseCaseFunction)(t) as CompletableSource

    }

    override fun accept(t: Any?) {
        when(kind) {
            // The delegate's result is dropped, since a Consumer returns nothing.
            2, 11, 13, 16 -> (delegate as MainActivityActions)(t)
            19 -> (delegate as MainActivityActions)(t)

            else -> (delegate as UseCaseFunction)(t)
        }
    }
}
