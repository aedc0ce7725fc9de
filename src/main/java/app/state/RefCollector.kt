package app.state

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * A collector SwitchFlow (kind 8) puts between a flow and its downstream [collector], with a
 * [flag] kept across values. No flow is built with that kind yet, so a value reaching it is an
 * error.
 */
class RefCollector(
    private val flag: Ref.BooleanRef,
    private val collector: FlowCollector<Any?>,
    private val argument: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        throw IllegalStateException("RefCollector has no use")
    }
}
