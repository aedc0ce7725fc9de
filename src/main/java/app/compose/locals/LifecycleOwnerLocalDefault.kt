/*
 * Supplies a fallback factory whose every invocation throws IllegalStateException, so a missing
 * lifecycle owner fails fast.
 */
package app.compose.locals

class LifecycleOwnerLocalDefault : () -> Any? {
    override fun invoke(): Any? {
        throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
    }

    companion object {
        val Default: LifecycleOwnerLocalDefault = LifecycleOwnerLocalDefault()
    }
}
