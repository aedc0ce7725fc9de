package app.productdetails

import kotlin.coroutines.Continuation

/**
 * combine's transform for addEnabledFlow (arity 5: has details, quantity, chosen variant, can add,
 * continuation): with a variant chosen, an edited basket line (has details: the line's product id
 * is set) may go to 0 to remove it, and otherwise at least one that can be added is asked for.
 */
class AddEnabledTransform(val arity: Int, val completion: Continuation<*>?) : suspend (Any?, Int, Any?, Any?) -> Boolean {
    override suspend fun invoke(hasDetails: Any?, quantity: Int, variant: Any?, canAdd: Any?): Boolean =
        variant != null && ((hasDetails == true && quantity == 0) || (canAdd == true && quantity >= 1))
}
