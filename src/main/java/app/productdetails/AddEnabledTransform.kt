package app.productdetails

import kotlin.coroutines.Continuation

/**
 * combine's transform for addEnabledFlow (arity 5: has details, quantity, chosen variant, can add,
 * continuation): adding is possible when the product's details are there, at least one is asked
 * for, a variant is chosen and it can be added.
 */
class AddEnabledTransform(val arity: Int, val completion: Continuation<*>?) : suspend (Any?, Int, Any?, Any?) -> Boolean {
    override suspend fun invoke(hasDetails: Any?, quantity: Int, variant: Any?, canAdd: Any?): Boolean =
        hasDetails == true && quantity >= 1 && variant != null && canAdd == true
}
