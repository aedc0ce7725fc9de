/*
 * A zero-argument function that always returns null, with one shared instance built with arity 0.
 */
package app.util.callbacks

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NullInvoker(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke() : Any? {
        return null
    }

    companion object {
        @JvmField
        val instance: NullInvoker = NullInvoker(0)
    }
}
