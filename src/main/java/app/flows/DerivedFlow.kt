package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8 lambda group of flows derived value by value from [source].
 *
 * kind 9: the product screen's hasDetailsFlow (AddToBasketPresenter): whether a product id is set
 * in its productIdState, for each value it takes.
 */
class DerivedFlow(@JvmField val source: Flow<Any?>, @JvmField val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            9 -> source.collect { value -> collector.emit(value != null) }
        }
    }
}
