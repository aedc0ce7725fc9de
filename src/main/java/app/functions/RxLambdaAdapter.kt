package app.functions

import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * R8 lambda group: the verified login's Rx steps, each handing its value to [callback] (a Kotlin
 * function); [kind] picks the step.
 *   23, 24, 25 - consumers: the login event callbacks run on subscribe, success and error.
 *   26 - function: the one-time code request maps the instance id to the Completable that sends it.
 *   27, 28, 29 - consumers: the presenter's result and error callbacks.
 */
class RxLambdaAdapter(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Any?) :
    Consumer<Any?>, Function<Any?, CompletableSource> {

    override fun accept(value: Any?) {
        when (kind) {
            23, 24, 25, 27, 28, 29 -> callback(value)
            else -> throw IllegalArgumentException("RxLambdaAdapter kind $kind is not a consumer")
        }
    }

    override fun apply(value: Any?): CompletableSource = when (kind) {
        26 -> callback(value) as CompletableSource
        else -> throw IllegalArgumentException("RxLambdaAdapter kind $kind is not a function")
    }
}
