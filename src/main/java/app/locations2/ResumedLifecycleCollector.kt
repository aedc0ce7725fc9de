package app.locations2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects each time the fragment's view reaches the resumed state
 */
internal suspend fun LocationSearchFragment.collectSearchStateWhenResumed() {
    // Collection is cancelled below resumed and starts again from the beginning on each resume.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        locationFlow.collect {
            cluster(it)
        }
    }
}
