/*
 * Wraps a failure as a checkout state, printed as Error(error=...).
 */
package app.anchor

data class ErrorState(val error: Throwable) : CheckoutState {
    override fun toString(): String {
        return "Error(error=$error)"
    }
}
