/*
 * Reads viewLifecycleOwner when invoke runs. Each time that lifecycle enters STARTED a fresh
 * LoadingVisibilityUpdater runs, and the call suspends until the lifecycle is destroyed.
 */
package app.signin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

// Runs LoadingVisibilityUpdater while the view lifecycle is at least STARTED.
class LoadingVisibilityStartCollector(private val fragment: BillInput) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, LoadingVisibilityUpdater(fragment))
    }
}
