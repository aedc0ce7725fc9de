package app.coroutines

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fits the shape of a Flow.catch handler. Downstream receives null and normal completion instead
 * of the exception.
 */
class AwardsErrorCoroutine<T> : suspend (FlowCollector<T?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T?>, e: Throwable) {
        // Emits null in place of the failed value
        collector.emit(null)
    }
}
