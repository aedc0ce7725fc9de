/*
 * Calls a stored suspend function with array arguments, arity chosen by index, and emits its
 * result.
 */
package app.disposal

import kotlinx.coroutines.flow.FlowCollector

class SuspendWrapper(private val index: Int, private val fn: Any) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<Any?>, args: Array<Any?>) {
        // Index picks arity: 0 takes six arguments, 1 three, 2 four, 3 five, anything else two;
        // args must hold at least that many.
        val r = when (index) {
            0 -> (fn as suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2], args[3], args[4], args[5])
            1 -> (fn as suspend (Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2])
            2 -> (fn as suspend (Any?, Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2], args[3])
            3 -> (fn as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2], args[3], args[4])
            else -> (fn as suspend (Any?, Any?) -> Any?)(args[0], args[1])
        }
        collector.emit(r)
    }
}
