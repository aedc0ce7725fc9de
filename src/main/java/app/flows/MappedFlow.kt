package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8 lambda group of flows mapped value by value from [source].
 *
 * kind 3: the product screen's check of the quantity (AddToBasketPresenter's quantityValid reads
 * it beside the quantity): whether a variant is chosen, for each value of validState.
 */
class MappedFlow(@JvmField val source: Flow<Any?>, @JvmField val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            3 -> source.collect { variant -> collector.emit(variant != null) }
        }
    }
}
