package app.rx

import io.reactivex.functions.Consumer

/**
 * R8 lambda group adapting a Kotlin function to RxJava's Consumer: every kind hands the value (or
 * the error) to [function] and drops its result.
 *
 * kind 18: the fetched Location of the venue details screen (LocationsDetailsFragment.onCreate);
 * kind 19: that fetch's error. Both functions are LocationResultHandler branches.
 * kind 13: the verified login's response, handed to the repository (app.flows.ActionHandler, which
 * imports this class as app.state.ConsumerAdapter).
 */
class FunctionConsumer(
    @JvmField val kind: Int,
    @JvmField val function: Function1<*, *>,
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        val invoke = function as (Any?) -> Any?
        when (kind) {
            19 -> invoke(value as Throwable)
            else -> invoke(value)
        }
    }
}
