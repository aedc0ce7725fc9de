package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the latest values of [flows] with [transform], a suspending function taking one
 * argument per flow (two to six flows), in the order the flows are given: nothing is emitted until
 * every flow has emitted once, then one value each time any of them emits.
 */
class CombinedFlow(
    private val flows: Array<Flow<*>>,
    private val transform: Any,
) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        combine(flows.asList() as List<Flow<Any?>>) { values -> apply(values) }.collect(collector)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun apply(values: Array<Any?>): Any? = when (values.size) {
        2 -> (transform as suspend (Any?, Any?) -> Any?)(values[0], values[1])
        3 -> (transform as suspend (Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2])
        4 -> (transform as suspend (Any?, Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2], values[3])
        5 -> (transform as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2], values[3], values[4])
        6 -> (transform as suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2], values[3], values[4], values[5])
        else -> throw IllegalArgumentException("CombinedFlow combines two to six flows, not ${values.size}")
    }
}
