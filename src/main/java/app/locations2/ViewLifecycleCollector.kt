/*
 * Suspends on the fragment's view lifecycle. It runs ResumedStateCollector each time the view
 * reaches RESUMED and cancels it when the view drops below RESUMED, until that lifecycle is
 * destroyed.
 */
package app.locations2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleCollector(
    private val fragment: LocationsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val viewLifecycleOwner: LifecycleOwner = fragment.getViewLifecycleOwner()
        val resumed = Lifecycle.State.RESUMED
        val block = ResumedStateCollector(fragment)
        viewLifecycleOwner.repeatOnLifecycle(resumed, block)
    }
}
