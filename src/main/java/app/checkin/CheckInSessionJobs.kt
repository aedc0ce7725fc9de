package app.checkin

import kotlinx.coroutines.CoroutineScope

/*
 * The coroutines CheckInSessionController launches in its owner's lifecycleScope. Each is built as
 * Job(controller, continuation) (the continuation is always null: a fresh start) and runs the
 * matching extension of the controller.
 */

/** Clears the automatic check-in when the check-in counter reports none (CheckInFlow kind 0). */
class StartStateCollectionCoroutine(private val controller: CheckInSessionController, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.startStateCollectionCoroutine()
}

/** Marks a check-in pending once location, check-in and counter allow it (CheckInFlow kind 1). */
class StartPermissionCollectionCoroutine(private val controller: CheckInSessionController, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.startPermissionCollectionCoroutine()
}

/** Starts the pending automatic check-in while the owner is at least created (CheckInFlow kind 2). */
class LifecycleCollectJob(private val controller: CheckInSessionController, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.lifecycleCollectJob().invoke(scope)
}

/** After the home screen refreshed: enables the check-in suggestion a moment later. */
class DelayedFlagJob(private val controller: CheckInSessionController, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.delayedFlagJob().invoke(scope)
}

/** The session collectors' steps: kind 0 clears the automatic check-in, kind 1 marks one pending. */
typealias MultiTapData = CheckInFlow
