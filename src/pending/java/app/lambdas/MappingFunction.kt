/*
 * Maps a value in one of two ways chosen by kind: kind 0 turns the delegate's result for a type
 * into a string, and any other kind wraps the attributes in a FlagHolder with a new id taken from
 * a shared counter.
 */
package app.lambdas

import app.snapshot.Counter
import app.snapshot.FlagHolder
import app.snapshot.TypeAttributes2
import kotlin.jvm.internal.Lambda

class MappingFunction(
    val delegate: (Any?) -> Any?,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> (delegate.invoke(p1 as KotlinType)).toString()

            else -> {
                val state = p1 as TypeAttributes2
                // The lock keeps ids unique across threads; each call takes the current value and
                // then advances it.
                val id = synchronized(Counter.lock) {
                    Counter.nextId++
                }
                FlagHolder(id, state, delegate)
            }
        }

}
