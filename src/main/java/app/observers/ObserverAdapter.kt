package app.observers

import androidx.lifecycle.Observer

/**
 * A Kotlin function handed to LiveData.observe as an Observer. Kind 6 is the product details
 * screen's: each value goes to [callback] (a ProductDetailsCallback or a FlowLambdas function).
 */
class ObserverAdapter(
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            6 -> callback(value)
            else -> callback(value)
        }
    }
}
