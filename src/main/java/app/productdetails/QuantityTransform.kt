package app.productdetails

import kotlin.coroutines.Continuation

/**
 * combine's transform for quantityValid (arity 3: quantity, limit, continuation): the quantity is
 * valid when it is at least 1 and, when the chosen variant gives a numeric limit, not above it.
 */
class QuantityTransform(val arity: Int, val completion: Continuation<*>?) : suspend (Int, Any?) -> Boolean {
    override suspend fun invoke(quantity: Int, limit: Any?): Boolean =
        quantity >= 1 && (limit !is Number || quantity <= limit.toInt())
}
