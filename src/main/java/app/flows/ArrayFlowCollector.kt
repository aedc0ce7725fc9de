/*
 * A Flow<Any?> whose collect behaviour is chosen by kind, applied to an untyped source: an emitter
 * adapter or another flow relayed through SuspendStepper, array elements, the source itself, a
 * flow builder block, or a flow collected inside a coroutine scope.
 */
package app.flows

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class ArrayFlowCollector(
    val kind: Int,
    val source: Any?,
) : Flow<Any?> {
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(4, block)
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any kind outside 0 to 5 emits nothing; a source of the wrong type fails with
        // ClassCastException.
        when (kind) {
            0 -> (source as SuspendEmitterAdapter).collect(SuspendStepper(collector, 0))
            1 -> (source as Flow<Any?>).collect(SuspendStepper(collector, 7))
            2 -> (source as Array<Any?>).forEach { collector.emit(it) }
            3 -> collector.emit(source)
            4 -> @Suppress("UNCHECKED_CAST") flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            5 -> coroutineScope { (source as Flow<Any?>).collect(collector) }
        }
    }
}
