/*
 * Reads viewLifecycleOwner when invoke runs. Each entry into STARTED starts a new
 * ViewStateCollector over canSubmit, leaving STARTED cancels it, and the call suspends until the
 * lifecycle is destroyed.
 */
package app.signin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

// Runs ViewStateCollector while the view lifecycle is at least STARTED.
class ViewStateStartCollector(private val fragment: BillInput) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, ViewStateCollector(fragment))
    }
}
