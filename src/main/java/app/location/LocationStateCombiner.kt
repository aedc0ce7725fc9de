package app.location

import app.locations2.FlagRuleEvaluator
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The location-state combiner of LocationPermissionController: FlagRuleEvaluator's rule for
 * [mode] (1: permission, service, GPS and an active tracker must all hold) as a Kotlin suspend
 * function, so `combine` takes it.
 */
class LocationStateCombiner(arity: Int, continuation: Continuation<*>?, mode: Int) :
    suspend (Boolean, Boolean, Boolean, Boolean) -> Boolean {

    private val rule = FlagRuleEvaluator(arity, continuation, mode)

    override suspend fun invoke(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): Boolean =
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> rule.invoke(first, second, third, fourth, cont) } as Boolean
}
