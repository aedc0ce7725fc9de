/*
 * One adapter object stands in for a Consumer, Function, BiPredicate or Action in RxJava chains.
 * target is a function for every interface except Action, where kind 0x09 expects a
 * SignUpSessionManager. kind only changes how a Function result is cast or which Action runs.
 */
package app.checkin

import app.versioning.CheckVersionResult
import com.elnono.tenants.tenantname.managers.SignUpSessionManager
import io.reactivex.ObservableSource
import io.reactivex.SingleSource

// Adapts a wrapped function to the RxJava functional interfaces; kind selects the
// expected result type, or for actions the field that is updated.
class ConsumerAdapter(val kind: Int, val target: Any) :
    io.reactivex.functions.Consumer<Any>,
    io.reactivex.functions.Function<Any, Any?>,
    io.reactivex.functions.BiPredicate<Any, Any>,
    io.reactivex.functions.Action {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // Every kind calls target as a one-argument function and drops whatever it returns.
        when (kind) {
            0x03, 0x05, 0x06, 0x07, 0x08, 0x0a, 0x0b, 0x0c, 0x0d, 0x0f, 0x12,
            0x14, 0x15, 0x16, 0x18, 0x19, 0x1a, 0x1b -> (target as (Any?) -> Any?).invoke(t)
            else -> (target as (Any?) -> Any?).invoke(t)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? {
        // The result is cast to the type listed for the kind, so a null or differently typed
        // result throws here. Kind 0x11 expects a String, and any unlisted kind expects a
        // CheckVersionResult.
        return when (kind) {
            0x00 -> (target as (Any?) -> Any?).invoke(t) as ObservableSource<*>
            0x02 -> (target as (Any?) -> Any?).invoke(t) as SingleSource<*>
            0x04 -> (target as (Any?) -> Any?).invoke(t) as SingleSource<*>
            0x0e -> (target as (Any?) -> Any?).invoke(t) as SingleSource<*>
            0x10 -> (target as (Any?) -> Any?).invoke(t) as SingleSource<*>
            0x11 -> (target as (Any?) -> Any?).invoke(t) as String
            0x13 -> (target as (Any?) -> Any?).invoke(t) as SingleSource<*>
            else -> (target as (Any?) -> Any?).invoke(t) as CheckVersionResult
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any, t2: Any): Boolean {
        // target must take two arguments and return a non-null Boolean.
        return (target as (Any?, Any?) -> Any?).invoke(t, t2) as Boolean
    }

    /**
     * Kind 0x09 stamps lastUpdated with wall-clock milliseconds; it is the only kind used as an
     * action.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind other than 0x09 throws IllegalStateException naming the kind.
        when (kind) {
            0x09 -> (target as SignUpSessionManager).lastUpdated = System.currentTimeMillis()
            else -> throw IllegalStateException("ConsumerAdapter kind $kind is not an action")
        }
    }
}
