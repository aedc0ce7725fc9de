package app.module.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.first

/**
 * Waits for [lifecycleOwner] to leave and then re-enter the resumed state,
 * then refreshes [moduleView].
 */
class LifecycleReadyGate(
    private val lifecycleOwner : LifecycleOwner,
    private val moduleView : ModuleContainerView
) {
    suspend fun await() {
        // If the owner is resumed now, this waits for it to pause first. The refresh therefore
        // comes after the next resume, not the current one.
        lifecycleOwner.lifecycle.currentStateFlow.first { !it.isAtLeast(Lifecycle.State.RESUMED) }
        // Suspends until the lifecycle reaches RESUMED again.
        lifecycleOwner.lifecycle.currentStateFlow.first { it.isAtLeast(Lifecycle.State.RESUMED) }
        moduleView.refresh(true)
    }
}
