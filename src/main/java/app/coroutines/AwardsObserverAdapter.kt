package app.coroutines

import androidx.lifecycle.Observer

/**
 * Hands each value a LiveData delivers to a Kotlin function ([function]); [kind] 0: the awards
 * screen's combined state.
 */
class AwardsObserverAdapter(
    @JvmField val function: Function1<*, *>,
    @JvmField val kind: Int,
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as (Any?) -> Any?).invoke(value)
            else -> throw IllegalStateException("AwardsObserverAdapter kind $kind has no use")
        }
    }
}
