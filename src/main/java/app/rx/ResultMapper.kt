package app.rx

import io.reactivex.functions.Consumer

/**
 * R8 lambda group: Rx consumers that hand what they receive to a Kotlin function ([target]).
 * [kind] says which stream event the consumer was made for; each branch passes that event on.
 */
class ResultMapper(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            // subscribe's error consumer: the error goes to the failure callback.
            7 -> (target as (Any?) -> Any?).invoke(value as Throwable)
            // doOnSubscribe: the new subscription (a Disposable) goes to the start callback.
            9 -> (target as (Any?) -> Any?).invoke(value as io.reactivex.disposables.Disposable)
            // doOnError: the error goes to the callback before it reaches the subscriber.
            10 -> (target as (Any?) -> Any?).invoke(value as Throwable)
            else -> throw IllegalStateException("ResultMapper kind $kind has no use")
        }
    }
}
