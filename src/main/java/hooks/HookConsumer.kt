package hooks

import io.reactivex.functions.Consumer

/**
 * R8 lambda group handing what an Rx consumer receives to a Kotlin function ([function]); [kind]
 * says which stream event it was made for: 10 doOnSubscribe (the new subscription), 11 doOnSuccess
 * (the value), 12 doOnError (the error).
 */
class HookConsumer(@JvmField val kind: Int, @JvmField val function: Function1<*, *>) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val invoke = function as (Any?) -> Any?
        when (kind) {
            10, 11 -> invoke(value)
            12 -> invoke(value as Throwable)
            else -> throw IllegalStateException("HookConsumer kind $kind has no use")
        }
    }
}
