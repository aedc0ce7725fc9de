package flows

import app.disposal.DelayLoop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow whose values come from a [DelayLoop] (the activation step's poll): on each
 * collection the loop emits at once and then after every interval, until the collecting coroutine
 * is cancelled.
 */
class LambdaFlow(private val loop: DelayLoop) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        loop.run(collector as FlowCollector<Unit>)
    }
}
