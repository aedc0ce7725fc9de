package app.checkin

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A three-input gate written as a Java suspend lambda (BooleanGateOp) as a Kotlin suspend
 * function, so `combine` takes it: the automatic check-in's location, check-in and foreground
 * inputs.
 */
class GateCombiner(private val gate: Function4<Any?, Any?, Any?, Any?, Any?>) : suspend (Boolean, Boolean, Any?) -> Any? {
    override suspend fun invoke(first: Boolean, second: Boolean, third: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> gate.invoke(first, second, third, cont) }
}
