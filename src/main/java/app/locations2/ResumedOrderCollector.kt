package app.locations2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects the combined expanded state and column count each time the fragment's view reaches the resumed state
 */
internal suspend fun LocationSearchFragment.collectOrdersWhenResumed() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Emits only after both flows have produced a value. Identical consecutive pairs are
        // dropped within one resumed period.
        combine(expanded, columnCount) { isExpanded, columns -> isExpanded to columns }
            .distinctUntilChanged()
            .collect {
                handleSuspendedOrderEvent(it)
            }
    }
}
