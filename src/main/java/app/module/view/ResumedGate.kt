package app.module.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed

/**
 * Waits until [lifecycleOwner] is resumed, then refreshes [moduleView].
 */
class ResumedGate(
    private val lifecycleOwner : LifecycleOwner,
    private val moduleView : ModuleContainerView
) {
    suspend fun await() {
        // Refreshes at once if already resumed, otherwise on the next resume. No pause is needed
        // first.
        lifecycleOwner.lifecycle.withResumed { moduleView.refresh(true) }
    }
}
