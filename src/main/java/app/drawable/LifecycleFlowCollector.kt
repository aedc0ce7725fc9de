package app.drawable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects [flow] with [collector] every time the lifecycle reaches [lifecycleState] and stops
 * collecting when it falls below it.
 */
fun <T : Any> LifecycleOwner.lifecycleFlowCollector(
    lifecycleState: Lifecycle.State,
    flow: Flow<T>,
    collector: FlowCollector<T>
): Job = lifecycleScope.launch {
    // Each time the lifecycle reaches lifecycleState a new collect starts, and it is cancelled
    // when the lifecycle drops below. The returned Job ends only when the lifecycle is destroyed.
    repeatOnLifecycle(lifecycleState, flow.flowCollectCoroutine(collector))
}
