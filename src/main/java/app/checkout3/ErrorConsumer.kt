package app.checkout3

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.SingleSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

/**
 * R8 lambda group adapting the app's callbacks to RxJava's callback types, told apart by [kind]:
 *
 * - 0, 2, 29: error consumers handing the error to [target] (nonce callback, error publisher,
 *   location result handler);
 * - 8, 10, 12, 13, 14: subscribe consumers running [target] with the Disposable (loading dialog
 *   shown, loading flag set, a request counted in flight);
 * - 1: an error-resume function returning the Single [target] maps the error to;
 * - 5: a Completable transformer for the [ErrorMapper] in [target]: errors are translated into
 *   what the user is shown and then published (retry prompts, sign-out on 401);
 * - 11: a finally action ending the loading state held in the BehaviorSubject [target].
 */
class ErrorConsumer(val kind: Int, val target: Any?) : Consumer<Any?>, Function<Any?, SingleSource<Any?>>, Action, CompletableTransformer {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            0, 2, 8, 10, 12, 13, 14, 29 -> (target as (Any?) -> Any?).invoke(value)
            else -> throw IllegalStateException("ErrorConsumer kind $kind is not a consumer")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): SingleSource<Any?> = when (kind) {
        1 -> (target as (Any?) -> Any?).invoke(value) as SingleSource<Any?>
        else -> throw IllegalStateException("ErrorConsumer kind $kind is not a function")
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            11 -> (target as BehaviorSubject<Boolean>).onNext(false)
            else -> throw IllegalStateException("ErrorConsumer kind $kind is not an action")
        }
    }

    override fun apply(upstream: Completable): CompletableSource = when (kind) {
        5 -> {
            val mapper = target as ErrorMapper
            upstream
                .onErrorResumeNext { error -> ErrorConsumer2(mapper, 1).invoke(error) as Completable }
                .doOnError { error -> ErrorConsumer2(mapper, 0).invoke(error) }
        }
        else -> throw IllegalStateException("ErrorConsumer kind $kind is not a transformer")
    }
}

/** The bill screen's name for [ErrorConsumer]: kind 5 wraps a Completable request in the error step of an [ErrorMapper], kind 12 counts it in flight. */
typealias RxUtilsLambda = ErrorConsumer
