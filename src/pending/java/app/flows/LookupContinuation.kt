/*
 * Runs one keyed repository load as a suspend lambda and wraps the loaded value in Optional2.
 * `label` records the step, so a resumed call finishes the work instead of starting it again.
 */
package app.flows

import app.disposal.Optional2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

class LookupContinuation(
    val repository: LocationRepository,
    val key: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Starts at 0; set to 1 before the load so a resumption goes to the wrapping branch.
     */
    var label = 0

    /**
     * Ignores the first argument and binds a fresh copy to the caller's continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as LookupContinuation).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> =
        LookupContinuation(repository, key, completion as Continuation<Any?>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                val status = repository.load(key, this)
                // On suspension the marker goes back up, and the value arrives later through
                // branch 1.
                if (status === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    status
                } else {
                    Optional2(status)
                }
            }
            1 -> Optional2(result.getOrThrow())
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
