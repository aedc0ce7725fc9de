/*
 * Collects the repository's cache as a suspend lambda, sending each emitted location through
 * ActionHandler2 kind 0. That collector loads the location's id, so every cache emission starts a
 * load.
 */
package app.flows

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

class RefreshContinuation(
    val repository: LocationRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set to 1 before collecting so the resumption that ends the collection returns Unit.
     */
    var label = 0

    /**
     * The first argument is not used; only the continuation is kept.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as RefreshContinuation).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> =
        RefreshContinuation(repository, completion as Continuation<Any?>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                repository.cache
                    .collect(ActionHandler(ActionHandler2(0, repository), 23), this)
                // The marker is returned here whatever `collect` returns, and completion comes
                // through branch 1.
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            1 -> {
                result.getOrThrow()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
