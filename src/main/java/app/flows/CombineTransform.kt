package app.flows

import kotlin.coroutines.Continuation
import menu.product.CustomisableProduct

/**
 * R8 lambda group of combine's two-value transforms ([arity] 3: two values and the continuation).
 *
 * kind 8: the product screen's validState (AddToBasketPresenter): the variant chosen for the
 * product shown, given the chosen id. A product without variants is itself the one to add; a
 * product group gives the variant with that id, or null while none is chosen.
 */
class CombineTransform(
    @JvmField val arity: Int,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // kind 8
        else -> {
            val product = first as CustomisableProduct
            val selectedId = second as String?
            val variants = product.subProducts
            if (variants.isNullOrEmpty()) product else variants.firstOrNull { it.productId == selectedId }
        }
    }
}
