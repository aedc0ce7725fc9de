package app.rx

import io.reactivex.functions.Consumer

/**
 * R8 lambda group handing what an Rx consumer receives to a Kotlin function ([function]). [kind]
 * 9: doOnSubscribe (the value is the new subscription).
 */
class RxConsumerWrapper(@JvmField val kind: Int, @JvmField val function: Any) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            9 -> (function as (Any?) -> Any?).invoke(value)
            else -> throw IllegalStateException("RxConsumerWrapper kind $kind has no use")
        }
    }
}
