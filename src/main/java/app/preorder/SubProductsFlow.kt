package app.preorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import menu.product.CustomisableProduct

/**
 * The product screen's canAddFlow (kind 4): the sub-products (variants) of the product [upstream]
 * emits, empty while there is no product or it has none.
 */
class SubProductsFlow(val upstream: Flow<Any?>, val kind: Int) : Flow<List<CustomisableProduct>> {
    override suspend fun collect(collector: FlowCollector<List<CustomisableProduct>>) {
        upstream.collect { product ->
            collector.emit((product as? CustomisableProduct)?.subProducts?.toList() ?: emptyList())
        }
    }
}
