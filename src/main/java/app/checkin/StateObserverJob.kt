/*
 * Collects the view model's session state through FlowTransform with argument 2, and cancels the
 * running SessionStateCollector call whenever a new value arrives.
 */
package app.checkin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StateObserverJob(private val owner: CheckInViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        FlowTransform(owner.sessionState, 2).collectLatest(SessionStateCollector(owner, null))
    }
}
