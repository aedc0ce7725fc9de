package app.rx

import app.credentials.CredentialPresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * R8 lambda group adapting the saved-credential sign-in's Kotlin callbacks ([target]) to RxJava;
 * [kind] says which stream event the adapter was made for.
 */
class SubscribeCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Consumer<Any?>, Action, Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val invoke = target as (Any?) -> Any?
        when (kind) {
            // doOnSubscribe: the new subscription goes to the start callback.
            23 -> invoke(value)
            // subscribe's success consumers.
            19, 25 -> invoke(value)
            // subscribe's error consumers, and RxJava's global error handler (26: an error no
            // subscriber could take).
            17, 20, 26 -> invoke(value as Throwable)
            else -> throw IllegalStateException("SubscribeCallbackAdapter kind $kind has no use")
        }
    }

    override fun run() {
        when (kind) {
            // doFinally of the credential request: loading ends on success, error or disposal.
            24 -> (target as CredentialPresenter).loadingState.value = false
            else -> throw IllegalStateException("SubscribeCallbackAdapter kind $kind has no use")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> {
        val invoke = target as (Any?) -> Any?
        return when (kind) {
            // flatMap of the stored state to the credential check.
            18 -> invoke(value) as SingleSource<Any>
            else -> throw IllegalStateException("SubscribeCallbackAdapter kind $kind has no use")
        }
    }
}
