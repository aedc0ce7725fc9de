/*
 * Flow collector that filters emissions by contact method before passing them to a delegate. Every
 * value is cast to Credential2?, so a value of any other type throws.
 */
package app.fragments

import account.support.ContactMethod
import auth.login.Credential2
import kotlinx.coroutines.flow.FlowCollector

class SuspendForwarder(
    val delegate: FlowCollector<Any?>,
    val expectedType: ContactMethod,
    val kind: Int
) : FlowCollector<Any?> {
    // Passes on empty values and credentials of the expected type only
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Dropped values return without suspending.
                if ((value as Credential2?).let { it == null || it.type == expectedType }) delegate.emit(value)
            }
            else -> {
                if ((value as Credential2?).let { it == null || it.type == expectedType }) delegate.emit(value)
            }
        }
    }
}
