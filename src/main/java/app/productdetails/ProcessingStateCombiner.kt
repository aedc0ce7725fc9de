package app.productdetails

import kotlin.coroutines.Continuation
import menu.product.CustomisableProduct

/**
 * combine's transform for the details section (arity 4: product, more-info flag, blocking flag,
 * continuation): the product with the two flags, as the screen's case 1 reads it.
 */
class ProcessingStateCombiner(val arity: Int, val completion: Continuation<*>?) :
    suspend (Any?, Boolean, Boolean) -> Triple<CustomisableProduct, Boolean, Boolean> {
    override suspend fun invoke(product: Any?, isProcessing: Boolean, isBlocking: Boolean): Triple<CustomisableProduct, Boolean, Boolean> =
        Triple(product as CustomisableProduct, isProcessing, isBlocking)
}
