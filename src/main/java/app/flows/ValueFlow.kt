package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8 lambda group of flows over a fixed value.
 *
 * kind 3: emits [value] once and completes (a setting read once, combined with live states:
 * AddToBasketPresenter's menu flag, CheckInLoader's orderable and wallet flags).
 */
class ValueFlow(@JvmField val kind: Int, @JvmField val value: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            3 -> collector.emit(value)
        }
    }
}
