package app.checkin

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * One of OrderStateManager's order flows as its collectors read it ([kind] 2): an order equal to
 * the previous one is not handled again.
 */
class FlowTransform<T>(source: Flow<T>, private val kind: Int) : Flow<T> by source.distinctUntilChanged()

/**
 * Runs a Java suspend lambda that takes one value (a SuspendLambda over the value and the
 * continuation, such as OrderUpdateCoroutine) as a Kotlin suspend function of that value.
 */
class SuspendValueBlock(private val body: Function2<Any?, Any?, Any?>) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> body.invoke(value, continuation) }
    }
}

/**
 * OrderStateManager's collector of the current order (StateObserverJob): each order is handed to
 * OrderStateManager.onTabOrder, as OrderCancelCoroutine does.
 */
class SessionStateCollector(private val owner: OrderStateManager, continuation: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = SuspendValueBlock(OrderCancelCoroutine(owner, null)).invoke(value)
}
