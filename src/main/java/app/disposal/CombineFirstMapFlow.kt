package app.disposal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The latest values of [flows], in the order given, mapped by [transform]: nothing is emitted
 * until every flow has emitted once, then one value each time any of them emits.
 */
class CombineFirstMapFlow<R>(
    private val flows: Array<out Flow<*>>,
    private val transform: (Array<Any?>) -> R,
) : Flow<R> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<R>) {
        combine(flows.asList() as List<Flow<Any?>>) { values -> transform(values) }.collect(collector)
    }
}
