package app.rx.subscription

import io.reactivex.ObservableEmitter

/**
 * Completes [emitter] when invoked: what the navigator calls once the loading it was handed has
 * finished (SubscriptionTask.subscribe).
 */
class EmitterCompletion(private val emitter: ObservableEmitter<*>) : () -> Unit {
    override fun invoke() {
        emitter.onComplete()
    }
}
