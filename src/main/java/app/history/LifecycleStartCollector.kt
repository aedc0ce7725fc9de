/*
 * Runs LoadStateCollector each time the fragment reaches RESUMED and cancels it when the lifecycle
 * drops below that state.
 */
package app.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleStartCollector(private val fragment: HistoryFragment) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    with(fragment) { repeatOnLifecycle(Lifecycle.State.RESUMED, LoadStateCollector(this)) }
  }
}
