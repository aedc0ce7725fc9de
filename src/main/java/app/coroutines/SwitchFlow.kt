/*
 * Adapts an upstream flow of untyped values by choosing, for each collection, which wrapping
 * collector sits between it and the downstream collector. The numeric kind picks the wrapper and
 * its mode, and the same argument goes to whichever wrapper is built. One kind lets its collector
 * stop the upstream early and treats that stop as normal completion. The suppression lets the file
 * use AbortFlowException from the coroutines library's internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.state.RefCollector
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

// The kind selects the collector that wraps the downstream collector.
class SwitchFlow(val upstream: Flow<Any?>, val argument: Any?, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The kind is not passed on as the mode unchanged: kinds 0 to 3 keep their number, kinds 4
        // to 7 become modes 7 to 10, and kinds 10 to 15 become 15, 18, 19, 20, 23 and 24. Any
        // other kind gets 25. For example, kind 5 builds ForwardingCollector(collector, 8,
        // argument).
        when (kind) {
            0 -> upstream.collect(ForwardingCollector(collector, 0, argument))
            1 -> upstream.collect(ForwardingCollector(collector, 1, argument))
            2 -> upstream.collect(ForwardingCollector(collector, 2, argument))
            3 -> upstream.collect(ForwardingCollector(collector, 3, argument))
            4 -> upstream.collect(ForwardingCollector(collector, 7, argument))
            5 -> upstream.collect(ForwardingCollector(collector, 8, argument))
            6 -> upstream.collect(ForwardingCollector(collector, 9, argument))
            7 -> upstream.collect(ForwardingCollector(collector, 10, argument))
            // A new BooleanRef is made on each collect call, so repeated collections never share
            // the flag.
            8 -> upstream.collect(RefCollector(kotlin.jvm.internal.Ref.BooleanRef(), collector, argument))
            9 -> {
                // This constructor takes the argument first with mode 12. The instance is kept in
                // a value so the catch can compare it by identity.
                val abortingCollector = ForwardingCollector(argument, collector, 12)
                try {
                    upstream.collect(abortingCollector)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by this collector ends the collection quietly.
                    if (e.owner !== abortingCollector) {
                        throw e
                    }
                    // After the abort is swallowed, this throws if the coroutine was cancelled in
                    // the meantime, instead of returning normally.
                    coroutineContext.ensureActive()
                }
            }
            10 -> upstream.collect(ForwardingCollector(collector, 15, argument))
            11 -> upstream.collect(ForwardingCollector(collector, 18, argument))
            12 -> upstream.collect(ForwardingCollector(collector, 19, argument))
            13 -> upstream.collect(ForwardingCollector(collector, 20, argument))
            14 -> upstream.collect(ForwardingCollector(collector, 23, argument))
            15 -> upstream.collect(ForwardingCollector(collector, 24, argument))
            else -> upstream.collect(ForwardingCollector(collector, 25, argument))
        }
    }
}
