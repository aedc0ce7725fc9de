/*
 * Collects order values only while the fragment is resumed, starting afresh on each resume, and
 * suspends until destroyed.
 */
package app.anchor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun orderFlowLauncher(anchorFragment: AnchorFragment) {
    anchorFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        orderFlowCollector(anchorFragment)
    }
}
