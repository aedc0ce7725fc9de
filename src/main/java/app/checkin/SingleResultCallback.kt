/*
 * Turns results into a value on a Single's emitter, by kind. Kind 0 emits 0 for true and 1 for
 * false, kind 1 always emits 1, and the last kind tests whether a pair's second element is this
 * exact emitter.
 */
package app.checkin

import io.reactivex.SingleEmitter

class SingleResultCallback(private val emitter: SingleEmitter<Any>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            if (p1 as Boolean) emitter.onSuccess(0) else emitter.onSuccess(1)
        }
        1 -> {
            emitter.onSuccess(1)
        }
        else -> {
            val h = p1 as Pair<*, *>
            // Uses identity (===) rather than equals, so only an entry holding this very emitter
            // matches.
            h.second === emitter
        }
    }
}
