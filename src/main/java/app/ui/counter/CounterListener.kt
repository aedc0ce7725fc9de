package app.ui.counter

/**
 * Told the new count each time a PlusMinusCounter's count changes.
 */
fun interface CounterListener {
    fun onQuantityChanged(qty: Int)
}
