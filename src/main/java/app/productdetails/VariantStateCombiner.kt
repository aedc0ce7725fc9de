package app.productdetails

import kotlin.coroutines.Continuation
import menu.product.CustomisableProduct

/**
 * combine's transform for the secondary ("add for price") button (arity 3: loading flag, chosen
 * variant, continuation): the chosen variant's price and whether the button shows, which it does
 * once loaded for a variant that has a price.
 */
class VariantStateCombiner(val arity: Int, val completion: Continuation<*>?) : suspend (Boolean, Any?) -> Pair<Double, Boolean> {
    override suspend fun invoke(isLoading: Boolean, variant: Any?): Pair<Double, Boolean> {
        val price = (variant as? CustomisableProduct)?.basePrice
        return Pair(price ?: 0.0, !isLoading && price != null)
    }
}
