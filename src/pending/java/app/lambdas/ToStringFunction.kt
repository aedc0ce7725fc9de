/*
 * Returns the string form of a type; INSTANCE is a shared one-argument instance.
 */
package app.lambdas

import kotlin.jvm.internal.Lambda

class ToStringFunction(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as KotlinType).toString()

    companion object {
        @JvmField
        val INSTANCE = ToStringFunction(1)
    }
}
