package app.reward.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Collects this flow into [action] on [context] while [lifecycle] is at least [minState]:
 * collection is cancelled when the lifecycle drops below that state and restarts when it comes
 * back (from a StateFlow's current value). Ends with the lifecycle.
 */
fun <T> Flow<T>.collectWithLifecycle(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    context: CoroutineContext,
    action: suspend (T) -> Unit,
): Job = lifecycle.coroutineScope.launch(context) {
    lifecycle.repeatOnLifecycle(minState) {
        collect { action(it) }
    }
}
