@file:JvmName("LifecycleCollect")

package app.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Collects [flow] into [collector] on [context] while [lifecycle] is at least STARTED: collection
 * stops when the screen goes to the background and starts again (from the flow's current value
 * for a StateFlow) when it comes back. Ends with the lifecycle.
 */
fun <T> collectWithLifecycle(
    flow: Flow<T>,
    lifecycle: Lifecycle,
    context: CoroutineContext,
    collector: FlowCollector<T>,
): Job = lifecycle.coroutineScope.launch(context) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(collector)
    }
}
